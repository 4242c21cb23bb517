/*
 * Draws the background drawable as a plain image with no content description, so accessibility
 * services skip it.
 */
package com.torlerio.websafe.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torlerio.websafe.R

@Composable
fun BackgroundImage() {
    Image(
        painter = painterResource(id = R.drawable.background),
        contentDescription = null
    )
}
