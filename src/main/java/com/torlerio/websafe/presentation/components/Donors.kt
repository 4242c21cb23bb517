/*
 * Stacks the donors NavText heading and the donorsOnLoginScreen content straight into the caller's
 * layout, adding no container of its own.
 */
package com.torlerio.websafe.presentation.components

import androidx.compose.runtime.Composable
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.home.components.NavText

/**
 * The donors entry of the top bar menu: its title and the donors' logos.
 */
@Composable
fun donors() {
    NavText(R.string.donors)
    donorsOnLoginScreen()
}
