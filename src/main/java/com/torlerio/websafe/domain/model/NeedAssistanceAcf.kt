/*
 * Reuses the DTO-layer AssistanceTableRepeater type for its rows; both fields may be null.
 */
package com.torlerio.websafe.domain.model

import com.torlerio.websafe.data.remote.dto.needAssistance.AssistanceTableRepeater

data class NeedAssistanceAcf(
    val assistanceTableRepeater: List<AssistanceTableRepeater>?,
    val pageContentMap: String?
)
