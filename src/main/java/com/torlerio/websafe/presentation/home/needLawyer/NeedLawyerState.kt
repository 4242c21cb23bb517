/*
 * Snapshot that starts as loading, with empty page texts, an empty error and no table.
 */
package com.torlerio.websafe.presentation.home.needLawyer

data class NeedLawyerState(
    var isLoading: Boolean = true,
    val error: String = "",
    val pageContent: String? = "",
    val pageContentMap: String? = "",
    val table: Any? = null
)
