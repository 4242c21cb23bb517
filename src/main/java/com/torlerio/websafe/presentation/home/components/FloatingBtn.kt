/*
 * Floating button that changes the caller's selection by writing the fixed entry number 9 into the
 * option state it is given.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.torlerio.websafe.R

/**
 * A floating action button showing the vulnerability icon, sized as in the shared icon composable.
 */
@Composable
fun FloatingBtn(
  navController: NavController,
  option: MutableState<Int>
) {
    // A click only writes 9 into the caller's state. Anything reading option recomposes with the
    // new value.
    FloatingActionButton(onClick = {
        option.value = 9
    }) {
        // The image is 40.dp tall, and ContentScale.Inside only ever shrinks the drawable to fit
        // that height, never enlarges it.
        Image(
            painter = painterResource(id = R.drawable.icon_vulnerability),
            contentDescription = null,
            modifier = Modifier.height(40.dp),
            contentScale = ContentScale.Inside
        )
    }
}
