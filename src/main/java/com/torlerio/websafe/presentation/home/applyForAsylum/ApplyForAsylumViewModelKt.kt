@file:JvmName("ApplyForAsylumViewModelKt")

package com.torlerio.websafe.presentation.home.applyForAsylum

import android.os.Build
import android.text.Html

// Converts HTML page content to plain text, using compact mode where available
internal fun parseHtml(pageContent: String): String {
    // FROM_HTML_MODE_COMPACT exists from API 24 (N); older devices use the one-argument overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         Html.fromHtml(
            pageContent,
            Html.FROM_HTML_MODE_COMPACT
        ).toString()
    } else {
         Html.fromHtml(
            pageContent
        ).toString()
    }
}
