/*
 * Renders a tappable box that opens a menu of items for one dropdown type and records the chosen
 * item through the landing view model. Local remembered state holds whether the menu is open and
 * the text on show. An optional shared hint state seeds that text on each recomposition and
 * receives each new selection. Items and the arrow icon come from a DropdownViewModel. Picking an
 * item closes the menu, saves the item, marks the type SELECTED and sets the global
 * country-of-origin flag, while the border turns to the error colour whenever the view model
 * reports NONE_SELECTED for this type.
 */
package com.torlerio.websafe.presentation.landing.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.presentation.landing.dropdown.DropdownState
import com.torlerio.websafe.presentation.landing.dropdown.DropdownViewModel
import com.torlerio.websafe.util.Constants

/**
 * The type value picks both the item list and the key under which landingViewModel stores this
 * dropdown's state; hint may be null, in which case the selection lives only in local state.
 */
@Composable
fun Dropdown(
    landingViewModel: LandingPagerViewModel, type: Int, hint: MutableState<String>?) {

    // Drives both the menu's visibility and which icon getDropdownIcon returns, and is remembered
    // so a toggle survives recomposition.
    val expanded = remember {mutableStateOf(false)}
    val selectedText = remember {mutableStateOf("")}
    // When a hint is given it overwrites the local text on every recomposition, so the hint is the
    // value that wins; this is why onClick writes the choice back into it.
    if(hint != null){
        selectedText.value = hint.value
    }
    // Built anew on each recomposition and used here only to look up the icon and the item list.
    val dropdownViewModel = DropdownViewModel()
    val dropdownIcon = dropdownViewModel.getDropdownIcon(expanded.value)
    val items = dropdownViewModel.getItems(type)

    // The same direction from Constants.IS_RTL_DIRECTION is provided here, again around the menu
    // and again around each item.
    CompositionLocalProvider(
        LocalLayoutDirection
                provides if(Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The whole box toggles the menu. The border uses the error colour only while the
            // state for this type is NONE_SELECTED, and primaryVariant in every other state.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .border(
                        BorderStroke(
                            1.dp,
                            if (landingViewModel.getDropdownState(type) == DropdownState.NONE_SELECTED) MaterialTheme.colors.error
                            else MaterialTheme.colors.primaryVariant
                        )
                    )
                    .clickable { expanded.value = !expanded.value },
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty selection falls back to the select string resource, for example
                    // when the hint holds "" or before anything is picked.
                    Text(
                        text = if (selectedText.value == "") stringResource(R.string.select) else selectedText.value,
                        fontWeight = FontWeight.Normal
                    )
                    Icon(
                        painter = painterResource(dropdownIcon),
                        contentDescription = ""
                    )
                }

            }
            CompositionLocalProvider(
                LocalLayoutDirection
                        provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
            ) {
                // Dismissing the menu, for example by tapping outside it, only closes it and
                // leaves the selection and the stored state untouched.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {
                        expanded.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Every item must have a non-null name, or the !! here throws during
                    // composition.
                    items.onEach { item ->
                        val name = stringResource(item.name!!)

                        // Read during composition because the onClick lambda is not composable and
                        // cannot read LocalContext itself.
                        val context = LocalContext.current
                        CompositionLocalProvider(
                            LocalLayoutDirection
                                    provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
                        ) {
                            DropdownMenuItem(
                                onClick = {
                                    selectedText.value = name
                                    if(hint != null){
                                        // Without this write, the next recomposition would copy
                                        // the old hint back into selectedText and undo the choice
                                        // on screen.
                                        hint.value = selectedText.value
                                    }
                                    expanded.value = false
                                    landingViewModel.saveDataInDataStore(context, type, item)
                                    landingViewModel.setDropdownState(type, DropdownState.SELECTED)

                                    // In the country list, id 0 marks the country of origin
                                    Constants.IS_COUNTRY_OF_ORIGIN.value =
                                        (type == Constants.DROPDOWN_COUNTRY) && (item.id == 0)

                                }
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Items with no icon show only their name, which is resolved
                                    // from the same resource as name above.
                                    if (item.icon != null) {
                                        Image(
                                            painter = painterResource(id = item.icon!!),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(10.dp)
                                                .width(50.dp),
                                            contentScale = ContentScale.Inside
                                        )
                                    }
                                    Text(text = stringResource(item.name!!))
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
