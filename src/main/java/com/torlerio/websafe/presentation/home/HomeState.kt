/*
 * Holds the home screen's loading flag, error text and fetched page data; pageContent and links
 * are var, so they can be reassigned.
 */
package com.torlerio.websafe.presentation.home

import com.torlerio.websafe.presentation.home.feelScared.LinkModel

data class HomeState(
    val isLoading: Boolean = false,
    val error: String = "",
    var pageContent: String? = "",
    val images: List<String>? = emptyList(),
    val btnLink: String = "",
    val btnText: String = "",
    val table: Any? = null,
    var links: ArrayList<LinkModel> = arrayListOf()
)
