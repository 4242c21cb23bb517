/*
 * Shows the image at url full-size in an edge-to-edge dialog while the caller's isDialogOpen is
 * true. Dismissing the dialog sets that same state to false, so the popup disappears on the next
 * recomposition, and the caller reopens it by setting the state to true again.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun ImagePopup(
    isDialogOpen : MutableState<Boolean>,
    url: String
) {
    // Popup dialog
    if (isDialogOpen.value) {
        // Turning off usePlatformDefaultWidth lets the dialog span the full screen width instead
        // of the platform's narrower default, so the image below can fill it.
        Dialog(
            onDismissRequest = { isDialogOpen.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Center the full-size image inside the dialog
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                val context = LocalContext.current
                // Size.ORIGINAL makes Coil load the image at its own pixel dimensions rather than
                // scaling it down to the layout bounds.
                val painterZoom = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(url)
                        .size(Size.ORIGINAL)
                        .build()
                )

                // FillWidth scales the image to the box width and keeps its aspect ratio, so the
                // height follows from the width.
                Image(
                    painter = painterZoom,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
