/*
 * Supplies a globe icon, fixed at 20 dp wide, as a reusable composable slot for home screens.
 */
package com.torlerio.websafe.presentation.home.screens

import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R

/**
 * Stored as a lambda value so it can be passed straight to any composable content parameter.
 */
internal val IWantToGoHomeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.globe_solid),
        contentDescription = "",
        modifier = Modifier.width(20.dp)
    )
}
