package com.torlerio.websafe.presentation.home.whatCanYouExpect

import android.os.Build
import android.text.Html

private fun parseHtml(pageContent: String):String {
    // The mode flag exists from API 24 (N). Older versions use the one-argument overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(pageContent, Html.FROM_HTML_MODE_COMPACT).toString()
    else
        Html.fromHtml(pageContent).toString()
}
