@file:JvmName("FeelScaredViewModelKt")

package com.torlerio.websafe.presentation.home.feelScared

import android.os.Build
import android.text.Html

// This a way to parsing html text for version compatibilty
private fun parseHtml(pageContent: String): String {
    // API 24 added the overload with a mode flag. toString drops styling spans, leaving plain
    // text.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(pageContent, Html.FROM_HTML_MODE_COMPACT).toString()
    } else {
        Html.fromHtml(pageContent).toString()
    }
}
