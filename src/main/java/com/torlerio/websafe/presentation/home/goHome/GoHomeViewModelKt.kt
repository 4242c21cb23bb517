package com.torlerio.websafe.presentation.home.goHome

import android.os.Build
import android.text.Html
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
internal fun parseHtml(pageContent: String): String {
    // Compact mode puts single line breaks between block-level elements. toString() drops all
    // styling spans.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            pageContent,
            Html.FROM_HTML_MODE_COMPACT
        ).toString()
    } else {
        Html.fromHtml(pageContent).toString()
    }
}
