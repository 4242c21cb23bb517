/*
 * Shows a YouTube embed in a full-width dialog while isDialogOpen is true. Callers open it by
 * setting currentVideoUrl and isDialogOpen, and dismissing the dialog sets isDialogOpen back to
 * false. The HTML page is built from the current URL and loaded into a WebView when that view is
 * created.
 */
package com.torlerio.websafe.presentation.home.whatCanYouExpect

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.torlerio.websafe.presentation.home.screens.getYouTubeId
import com.torlerio.websafe.util.Constants

@Composable
fun VideoDialog(isDialogOpen: MutableState<Boolean>,currentVideoUrl: MutableState<String>,context: Context) {
    if (isDialogOpen.value) {
        // Turning off usePlatformDefaultWidth lets the dialog span the screen width instead of the
        // narrower platform default.
        Dialog(
            onDismissRequest = { isDialogOpen.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The layout direction comes from Constants.IS_RTL_DIRECTION rather than from the
            // surrounding composition.
            CompositionLocalProvider(
                LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
            )
            {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The playlist parameter takes the id that getYouTubeId returns for the
                    // current URL; YouTube repeats a video with loop=1 only when a playlist is
                    // given, and autoplay starts playback on load.
                    val frameVideo = "https://www.youtube.com/embed/fmI_Ndrxy14?playlist=${getYouTubeId(currentVideoUrl.value)}&&loop=1&&modestbranding=1&&fs=0&&autoplay=1"
                    val html = "<iframe width=100%  height=260 src=" + frameVideo + " frameborder=\"0\"></iframe></div>"
                    AndroidView(
                        factory = {
                                val webView = WebView(context)
                                with(webView) {
                                    // A plain WebViewClient keeps page navigation inside this
                                    // WebView, and JavaScript is enabled for the embedded player.
                                    webViewClient = WebViewClient()
                                    settings.javaScriptEnabled = true
                                    settings.allowContentAccess = false
                                    // The page is loaded only inside the factory, so it reflects
                                    // the currentVideoUrl value from when the view was created.
                                    loadData(
                                        html,
                                        "text/html",
                                        "utf-8"
                                    )
                                }
                                webView
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

        }
    }
}
