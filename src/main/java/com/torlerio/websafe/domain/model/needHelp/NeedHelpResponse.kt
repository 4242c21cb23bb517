/*
 * Wraps the Acf type imported from the remote DTO package, not a domain-model Acf.
 */
package com.torlerio.websafe.domain.model.needHelp

import com.torlerio.websafe.data.remote.dto.needHelp.Acf

data class NeedHelpResponse(
    val acf: Acf
)
