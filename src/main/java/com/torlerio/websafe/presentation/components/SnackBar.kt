/*
 * Shows a Material snackbar with the given message only while snackBarState is true, with the
 * theme's onPrimary colour as background and white text.
 */
package com.torlerio.websafe.presentation.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun snackBar(snackBarState: Boolean, message: String) {
    // When the flag is false nothing is emitted, so callers hide the bar by recomposing with
    // false.
    if (snackBarState) {
        Snackbar(
            action = {},
            content = { Text(message) },
            backgroundColor = MaterialTheme.colors.onPrimary,
            contentColor = Color.White
        )
    }
}
