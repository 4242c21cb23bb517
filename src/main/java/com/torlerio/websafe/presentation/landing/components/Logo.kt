/*
 * Shows the logo drawable as an image with 20 dp of padding above it and no content description.
 */
package com.torlerio.websafe.presentation.landing.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R

/**
 * The logo at the top of each landing step; decorative, so screen readers skip it.
 */
@Composable
fun Logo() {
    // Only top padding is set, so the parent decides the horizontal placement.
    Image(
        painter = painterResource(id = R.drawable.logo),
        contentDescription = null,
        modifier = Modifier.padding(top = 20.dp)
    )
}
