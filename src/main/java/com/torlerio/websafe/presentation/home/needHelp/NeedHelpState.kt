/*
 * Immutable snapshot that starts as loading, with an empty error, no buttons and a table of any
 * type.
 */
package com.torlerio.websafe.presentation.home.needHelp

import com.torlerio.websafe.data.remote.dto.needHelp.RepeaterBtn

data class NeedHelpState(
    val isLoading: Boolean = true,
    val error: String = "",
    val items: List<RepeaterBtn> = emptyList(),
    val table: Any? = null
)
