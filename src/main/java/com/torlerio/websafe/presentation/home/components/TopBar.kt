/*
 * Draws the home screen's top app bar, whose buttons and menu drive navigation and an integer
 * selection owned by the caller. The Home button and the menu items write codes into result. The
 * back arrow reads result and option to pick a route. Before navigating, the back arrow suspends
 * for the first value of the landing view model's preferences flow. The menu lists the home view
 * model's topBarItems and closes on any pick.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.landing.HomeViewModel
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.util.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun TopBar(
    navController: NavController,
    homeViewModel: HomeViewModel,
    result: MutableState<Int>?,
    option:  MutableState<Int>,
    landingViewModel: LandingPagerViewModel?
) {
    // Each item is a string resource id that becomes one menu row; the click handler compares
    // items by this id.
    val topBarItems = homeViewModel.topBarItems
    // The menu's open flag is remembered so it survives recomposition. The overflow button sets
    // it, and dismissing or picking an item clears it.
    val expanded = remember { mutableStateOf(value = false) }
    // This scope is tied to the composable, so the back handler can suspend while it reads the
    // preferences flow.
    val coroutineScope = rememberCoroutineScope()

    TopAppBar(
        title = ComposableSingletonsTopBarKt.logo,
        navigationIcon = {
            if(result?.value != 2) {
                // Home shows whenever result is not 2, which includes a null result since null !=
                // 2. Clicking it sets result to 2, which also makes the back arrow appear.
                IconButton(onClick = { result?.value = 2 }) {
                    Icon(imageVector = Icons.Default.Home, contentDescription = null)
                }
            }
            if (option.value != 0 || result?.value == 2) {
                // The back arrow appears when option is non-zero or result is 2, so a null result
                // with option 0 never shows it.
                IconButton(onClick = {
                    coroutineScope.launch {
                        // first() takes a single emitted value. Because of the !!, this handler
                        // needs a non-null landingViewModel and throws if it is null.
                        val prefs = landingViewModel!!.preferencesFlow.first()
                        if (prefs.country == R.string.country_of_origin) {
                        } else {
                            // Option 0 with result not 2 goes to the landing screen. Option 0 with
                            // result 2, or any non-zero option such as 1, goes to HomeScreen.
                            if (option.value == 0) {
                                if (result?.value != 2) {
                                    navController.navigate(Screen.LandingScreen.route)
                                } else {
                                    navController.navigate(Screen.HomeScreen.route)
                                }
                            } else {
                                navController.navigate(Screen.HomeScreen.route)
                            }

                        }
                    }
                }) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = {
            IconButton(onClick = {
                expanded.value = true
            }) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }

            MaterialTheme(
                shapes = MaterialTheme.shapes.copy(medium =
                RoundedCornerShape(0.dp)))
            {
                // The MaterialTheme wrapped around the menu sets medium shapes to zero-radius
                // corners, and DropdownMenu draws with the medium shape.
                DropdownMenu(
                    expanded = expanded.value, onDismissRequest = { expanded.value = false},
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                ) {
                    for (item in topBarItems) {
                        // A click closes the menu, then maps the item to a code: portal gives 1,
                        // website 3, donors 4, and anything else 5. If result is null, nothing is
                        // stored.
                        DropdownMenuItem(
                            onClick = { expanded.value = false
                                if (item == R.string.torlerio_portal) {
                                    result?.value = 1
                                } else if (item == R.string.websafe_website) {
                                    result?.value = 3
                                } else if (item == R.string.donors) {
                                    result?.value = 4
                                } else
                                    result?.value = 5

                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                        ) {
                            // The label fills the row's width and is right-aligned.
                            Text(
                                stringResource(id = item),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Right,
                            )

                        }
                    }
                }
            }
        }
    )
}
