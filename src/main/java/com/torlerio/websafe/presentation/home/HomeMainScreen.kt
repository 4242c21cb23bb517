/*
 * Builds the home screen. It picks a layout direction from a constant flag, then shows a title
 * followed by a column holding a welcome card and a grid of items. The items list and the caller's
 * option state pass straight to the grid.
 */
package com.torlerio.websafe.presentation.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.home.components.MainCard
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.home.components.VerticalGrid
import com.torlerio.websafe.util.Constants

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun HomeMainScreen(navController: NavController, option: MutableState<Int>, items: ArrayList<ItemModel>) {
    // Everything inside reads LocalLayoutDirection, so setting IS_RTL_DIRECTION to true mirrors
    // the title, card and grid together.
    CompositionLocalProvider(if(Constants.IS_RTL_DIRECTION) {
        LocalLayoutDirection provides LayoutDirection.Rtl
    }else {
        LocalLayoutDirection provides LayoutDirection.Ltr
    }) {
        // The title is a sibling of the Column, not inside it, so its placement depends on the
        // enclosing layout.
        NavText(R.string.websafe)
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            MainCard(R.string.welcome_to_websafe)
            // The grid gets the same MutableState the caller owns, so any write to it is visible
            // to the caller.
            VerticalGrid(items, option)
        }
    }
}
