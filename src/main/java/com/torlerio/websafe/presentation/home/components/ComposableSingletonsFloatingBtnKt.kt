/*
 * Holds one shared composable lambda that draws the vulnerability icon 40 dp tall, scaled with
 * ContentScale.Inside so the image is shrunk to fit but never enlarged.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R

internal object ComposableSingletonsFloatingBtnKt {
  @JvmField
  internal var vulnerabilityIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.icon_vulnerability), contentDescription = null, modifier = Modifier.height(40.dp), contentScale = ContentScale.Inside)
  }
}
