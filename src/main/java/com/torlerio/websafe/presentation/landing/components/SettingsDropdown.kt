/*
 * Renders a bordered, clickable field that shows the current choice, or a localized "select"
 * prompt, next to an expand or collapse icon, and a full-width menu listing the given items with
 * an optional image and a localized name. Two remembered states drive it: `expanded` opens and
 * closes the menu, and `selectedText` holds the shown text. Picking an item writes its resolved
 * name into `selectedText` and, when supplied, into the caller's `hint`, then closes the menu.
 * Layout direction is set to RTL or LTR from `Constants.IS_RTL_DIRECTION` at three nested levels.
 */
package com.torlerio.websafe.presentation.landing.components

import android.util.Log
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
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.landing.dropdown.DropdownModel
import com.torlerio.websafe.presentation.landing.dropdown.DropdownViewModel
import com.torlerio.websafe.util.Constants
import java.util.ArrayList

@Composable
fun SettingsDropdown(items: ArrayList<DropdownModel>, hint: MutableState<String>?) {
    // `remember` keeps both states across recompositions. `expanded` is flipped by a click on the
    // field and set to false on dismiss or on a pick.
    val expanded = remember { mutableStateOf(value = false) }
    val selectedText = remember { mutableStateOf(value = "") }
    // This runs on every recomposition, so a non-null `hint` overwrites the local selection each
    // time. With a null `hint`, the choice lives only in `selectedText`. For example, `hint.value
    // == ""` shows the prompt.
    hint?.let {
        selectedText.value = hint.value
    }
    // A new instance is built on each recomposition. Here it only maps the current `expanded`
    // value to an icon resource.
    val dropdownViewModel = DropdownViewModel()
    // Because this is read during composition, the icon swaps whenever `expanded` changes.
    var icon = dropdownViewModel.getDropdownIcon(expanded.value)

    CompositionLocalProvider(
        LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val textColor: Color = MaterialTheme.colors.primaryVariant
            // A click anywhere in the field toggles the menu, so a second tap while it is open
            // closes it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .border(
                        BorderStroke(1.dp, textColor)
                    )
                    .clickable(onClick = { expanded.value = !expanded.value })
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty string means nothing has been chosen yet.
                    val displayText = if (selectedText.value == "") {
                        stringResource(id = R.string.select)
                    } else {
                        selectedText.value
                    }
                    Text(
                        text = displayText,
                        fontWeight = FontWeight.Normal
                    )
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = ""
                    )
                }
            }
            CompositionLocalProvider(
                LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
            ) {
                // Tapping outside the menu or pressing back closes it without changing the
                // selection.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    items.forEach {
                        // `stringResource` is composable, so it cannot be called inside the
                        // `onClick` lambda. The name is resolved here and captured by the handler.
                        // `name!!` throws if an item has no name resource.
                        val name = stringResource(id = it.name!!)

                        CompositionLocalProvider(
                            LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
                        ) {

                            // The order is: store the text locally, mirror it to `hint`, then
                            // close the menu.
                            DropdownMenuItem(onClick = {
                                Log.d("item.name--", it.name.toString())
                                selectedText.value = name
                                hint?.let {
                                    // Writing the same string into `hint` keeps the overwrite at
                                    // the top consistent on the next recomposition, so the pick is
                                    // not lost.
                                    hint.value = selectedText.value

                                }
                                expanded.value = false
                            }) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {

                                    // Items without an icon show only their text, placed at the
                                    // row's start.
                                    it.icon?.let { icon ->
                                        Image(
                                            painter = painterResource(id = icon),
                                            modifier = Modifier
                                                .padding(10.dp)
                                                .width(50.dp),
                                            contentDescription = null,
                                            contentScale = ContentScale.Inside
                                        )
                                    }
                                    // This resolves the same resource again for the visible label.
                                    Text(
                                        text = stringResource(id = it.name!!)
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
