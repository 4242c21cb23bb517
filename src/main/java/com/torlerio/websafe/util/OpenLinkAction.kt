/*
 * When invoked, extracts links from the HTML in the row's second element and opens the first one
 * through the UriHandler.
 */
package com.torlerio.websafe.util

import androidx.compose.ui.platform.UriHandler

/**
 * Open link action.
 */
class OpenLinkAction(private val uriHandler: UriHandler, private val item: List<String>) : () -> Unit {
    override fun invoke() {
        // Any exception, including an empty link result, is swallowed, so a tap does nothing.
        try {
            val webLink = HtmlHelperClass.Factory.create().getLinksFromHtml(item[1])
            uriHandler.openUri(webLink[0].link)
        } catch (_: Exception) {
        }
    }
}
