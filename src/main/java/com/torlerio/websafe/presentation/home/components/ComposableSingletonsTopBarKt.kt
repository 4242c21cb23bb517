/*
 * Holds four shared, parameterless composable lambdas for top bar pieces: a white logo and three
 * icon images. Each is a static @JvmField var, so any caller may reassign it, and every later use
 * then draws the new content.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R

internal object ComposableSingletonsTopBarKt {
  @JvmField
  internal var logo: @Composable () -> Unit = {
    WhiteLogo()
  }
  /**
   * Only this icon adds 10 dp of padding; the two icons below draw at their drawable's own size.
   */
  @JvmField
  internal var globeIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_icon_awesome_globe), contentDescription = "", modifier = Modifier.padding(10.dp))
  }
  @JvmField
  internal var stepBackIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_komponenta_step_back), contentDescription = "")
  }
  @JvmField
  internal var menuIcon: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_komponenta_meni_mobile_dropdown), contentDescription = "")
  }
}
