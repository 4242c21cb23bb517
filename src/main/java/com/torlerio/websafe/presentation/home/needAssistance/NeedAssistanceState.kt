/*
 * Holds what the need-assistance screen shows; it starts out loading, with no error text.
 */
package com.torlerio.websafe.presentation.home.needAssistance

import com.torlerio.websafe.data.remote.dto.needAssistance.AssistanceTableRepeater

data class NeedAssistanceState(
    var isLoading: Boolean = true,
    val error: String = "",
    val items: List<AssistanceTableRepeater>? = null,
    val pageContentMap: String? ="",
)
