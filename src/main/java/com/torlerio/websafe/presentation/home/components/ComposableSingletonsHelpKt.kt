/*
 * Supplies a shared pager page composable that shows one full-size screenshot for each page index
 * inside a top-aligned Column. The PagerScope receiver lets it be passed directly as a pager's
 * page content, and only the Int page index affects what is drawn.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.google.accompanist.pager.PagerScope
import com.torlerio.websafe.R

internal object ComposableSingletonsHelpKt {
  @JvmField
  internal var helpPage: @Composable PagerScope.(Int) -> Unit = { page ->
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Picks the drawable by index: 0 and 1 each have their own screen, while any other value,
        // including 2, negatives or larger indexes, falls back to screen_3, so extra pages repeat
        // it.
        Image(painter = when (page) {
              0 -> painterResource(R.drawable.screen_1)
              1 -> painterResource(R.drawable.screen_2)
              else -> painterResource(R.drawable.screen_3)
            }, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Inside)
    }
  }
}
