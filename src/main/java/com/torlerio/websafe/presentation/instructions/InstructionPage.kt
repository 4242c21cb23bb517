/*
 * Draws one full-size instruction screenshot per pager page, scaled with ContentScale.Inside so it
 * fits without being enlarged.
 */
package com.torlerio.websafe.presentation.instructions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.google.accompanist.pager.PagerScope
import com.torlerio.websafe.R

// Pager page content: one instruction screenshot per page, the last image for every page after the second
internal val instructionPage: @Composable PagerScope.(page: Int) -> Unit = { page ->
    Column {
        // contentDescription is null, so accessibility services treat the image as decorative.
        Image(
            painter = when (page) {
                // Pages 0 and 1 map to screen_1 and screen_2. Page 2 and any higher index show
                // screen_3, which lines up with the three entries of landingItem.
                0 -> painterResource(R.drawable.screen_1)
                1 -> painterResource(R.drawable.screen_2)
                else -> painterResource(R.drawable.screen_3)
            },
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Inside
        )
    }
}
