/*
 * Snapshot of the screen: loading flag, error message, page content, table and extracted links.
 */
package com.torlerio.websafe.presentation.home.feelScared

data class FeelScaredState(
    var isLoading: Boolean = true,
    val error: String = "",

    val pageContent: String? = "",
    val table: Any? = null,
    var links: ArrayList<LinkModel> = ArrayList()

)
