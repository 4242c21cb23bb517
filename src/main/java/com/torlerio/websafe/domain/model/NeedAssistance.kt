/*
 * Wraps the need-assistance fields in a nullable acf property, so callers must null-check it.
 */
package com.torlerio.websafe.domain.model

data class NeedAssistance(val acf: NeedAssistanceAcf?)
