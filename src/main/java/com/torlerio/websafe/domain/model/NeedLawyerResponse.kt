/*
 * Wraps NeedLawyerItem in a nullable acf property, so callers must null-check it.
 */
package com.torlerio.websafe.domain.model

data class NeedLawyerResponse(val acf: NeedLawyerItem?)
