/*
 * Shows the light variant of the app logo, inset 70dp on the left and right.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R

@Composable
fun WhiteLogo() {
    val image: Painter = painterResource(id = R.drawable.websafe_logo2_light)
    // With a null contentDescription, accessibility services treat the logo as decorative.
    Image(
        painter = image, contentDescription = null,
        modifier = Modifier.padding(start = 70.dp, top = 0.dp, end = 70.dp, bottom = 0.dp)
    )

}
