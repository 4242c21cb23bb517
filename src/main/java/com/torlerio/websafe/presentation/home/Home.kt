/*
 * Home screen: a Scaffold whose top bar writes two integer states, result for the drawer section
 * and option for the home menu entry, and whose body picks what to show from those two values. A
 * coroutine reads the stored preferences to set the landing view model's language, to decide
 * whether the bottom bar is shown, and to get the country slug that routes the lawyer entry. Some
 * entries open web pages while composing and then reset their state, so the menu comes back. The
 * back handler uses the same two states to choose between exiting, a press-again hint and
 * navigating home.
 */
package com.torlerio.websafe.presentation.home

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.components.BackgroundImage
import com.torlerio.websafe.presentation.components.donors
import com.torlerio.websafe.presentation.components.snackBar
import com.torlerio.websafe.presentation.home.components.help
import com.torlerio.websafe.presentation.home.components.TopBar
import com.torlerio.websafe.presentation.home.feelScared.IFeelScared
import com.torlerio.websafe.presentation.home.screens.INeedAssistance
import com.torlerio.websafe.presentation.home.screens.INeedLawyer
import com.torlerio.websafe.presentation.home.screens.IWantToApplyForAsylum
import com.torlerio.websafe.presentation.home.screens.IWantToGoHome
import com.torlerio.websafe.presentation.home.screens.NeedHelp
import com.torlerio.websafe.presentation.home.screens.ReadLatestNews
import com.torlerio.websafe.presentation.home.screens.settingsScreen
import com.torlerio.websafe.presentation.home.screens.WhatCanYouExpect
import com.torlerio.websafe.presentation.landing.HomeViewModel
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The view models default to hiltViewModel() and are passed down to TopBar and the screens, so all
 * of them read and write the same instances as this function.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Home(
    navController: NavController,
    homeViewModel: HomeViewModel = hiltViewModel(),
    landingViewModel: LandingPagerViewModel = hiltViewModel()
) {
    // Both start at 0, the home main menu, and are remembered, so a choice written by TopBar or
    // HomeMainScreen survives recomposition.
    val result = remember { mutableStateOf(0) }
    val option = remember { mutableStateOf(0) }
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null when the context is not an Activity.
    val activity = context as? Activity
    var countrySlug = ""
    var lang = ""
    // Two independent flags feed the two snackBar calls in the host; settingsScreen gets the
    // location flag so it can raise that hint in this Scaffold.
    val snackBarVisibleState = remember { mutableStateOf(false) }
    val snackBarCurrentLocation = remember { mutableStateOf(false) }
    // Built again on every composition; its preferencesFlow is what the coroutine below reads.
    val preferencesManager = PreferencesManager(context)
    val preferencesFlow = preferencesManager.preferencesFlow
    // Starts false, so the bottom bar stays hidden until the preference read has finished.
    val isKosovo = remember { mutableStateOf(false) }


    // Launched on every composition, so the preference flow is read again each time. countrySlug
    // and lang are plain locals reset to "" per composition, and writing them here does not
    // trigger recomposition.
    coroutineScope.launch {
        // Each first() call collects the flow separately and takes its current value.
        val mLang = preferencesFlow.first().language
        val mCountry = preferencesFlow.first().country
        countrySlug = preferencesFlow.first().countrySlug
        // language is stored as a string resource id, so it is resolved to text before being
        // passed on.
        landingViewModel.localization(context, context.getString(mLang))
        // isKosovo is state, so this write recomposes the Scaffold and shows or hides the bottom
        // bar.
        isKosovo.value = mCountry == R.string.kosovo
        // getSlugLanguage needs the context and returns the code that the lawyer link puts after
        // lang=.
        lang = preferencesManager.getSlugLanguage(context)
    }
    // Runs on every composition, not only the first one.
    landingViewModel.updateSkipLandingPage(true)

    // The Scaffold places the top bar, the optional bottom bar and the snackbars around the
    // content, and gives the content the padding that keeps it clear of the bars.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopBar(
                navController = navController,
                homeViewModel = homeViewModel,
                result = result,
                option = option,
                landingViewModel = landingViewModel
            )
        },
        bottomBar = {
            if (isKosovo.value) {
                // A full-width row on onPrimary with centred white 8sp text, so the bar is only as
                // tall as one line of small print plus its padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.onPrimary),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.kosovo_translations),
                        modifier = Modifier
                            .padding(6.dp)
                            .fillMaxWidth(), color = Color.White,
                        fontSize = 8.sp, textAlign = TextAlign.Center
                    )
                }
            }
        },
        snackbarHost = {
            snackBar(
                snackBarVisibleState.value,
                stringResource(id = R.string.please_click_back_again_to_exit)
            )

            snackBar(
                snackBarCurrentLocation.value,
                stringResource(id = R.string.please_turn_on_your_device_location)
            )
        },
        content = { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // Drawn first inside the Box, so the Column that follows paints over the
                // background image.
                BackgroundImage()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // result selects the drawer section, option the entry of the home menu
                    when (result.value) {
                        // Section 0 shows the home menu entry chosen by option; an option value
                        // with no branch here leaves the Column empty.
                        0 -> {
                            when (option.value) {
                                // option is passed in so the main screen can switch to another
                                // entry by writing it.
                                0 -> HomeMainScreen(
                                    navController,
                                    option,
                                    items = homeViewModel.items
                                )
                                1 -> NeedHelp()
                                2 -> WhatCanYouExpect(landingViewModel)
                                3 -> IFeelScared()
                                // INeedAssistance shows the map page of bs and ks itself.
                                4 -> INeedAssistance()
                                5 -> {
                                    // An empty countrySlug, meaning the slug has not been read yet,
                                    // also opens the link instead of showing INeedLawyer.
                                    if (countrySlug == "bs" || countrySlug == "") {
                                        // The handler is read from the composition locals, and
                                        // openUri then passes the link to the platform to open
                                        // outside this screen.
                                        val uriHandler = LocalUriHandler.current
                                        // The path segment is Constants.COUNTRY_CODE_BIH in lower
                                        // case, and the language is the lang local written by the
                                        // coroutine above.
                                        uriHandler.openUri("https://app-site.example/" + Constants.COUNTRY_CODE_BIH.lowercase() + "/i-need-a-lawyer-bs/map-a2?lang=" + lang)
                                        // A Handler built without a looper uses the calling
                                        // thread's looper, the main thread during composition, so
                                        // the reset below runs there.
                                        val handler = Handler()
                                        // Back to the home menu after 500 ms, so the link is not
                                        // reopened on recomposition.
                                        handler.postDelayed({ option.value = 0 }, 500)
                                    } else {
                                        // Any other non-empty slug shows the in-app lawyer screen
                                        // instead of the link.
                                        INeedLawyer()
                                    }
                                }
                                6 -> IWantToGoHome()
                                7 -> IWantToApplyForAsylum()
                                8 -> ReadLatestNews()
                            }
                        }
                        1 -> {
                            // openUri runs during composition. Setting result back to 0 recomposes
                            // into the home menu, so the portal opens once per selection.
                            openTORLERIOPortal()
                            result.value = 0
                        }
                        // Settings gets snackBarCurrentLocation, so the location hint it raises
                        // appears in this Scaffold's snackbar host.
                        2 -> settingsScreen(
                            landingViewModel = landingViewModel,
                            navController = navController,
                            snackBarCurrentLocation = snackBarCurrentLocation,
                        )
                        3 -> {
                            // Same pattern as the portal entry: open once, then return to section
                            // 0.
                            openWebsafeWebsite(); result.value = 0
                        }
                        // donors and help fill the Column directly and do not reset result, so
                        // they stay on screen until the top bar writes another section.
                        4 -> donors()
                        5 -> help()
                    }
                }

                // With enabled set to false, this lambda does not receive back presses. When
                // enabled, its checks run in order and the later ones still run after an earlier
                // finish().
                BackHandler(enabled = false) {
                    // Section 1 with entry 0 finishes the activity.
                    if (result.value == 1 && option.value == 0) {
                        activity?.finish()
                    }
                    // A press while the hint is still showing finishes the activity and clears the
                    // hint. A first press on the home menu shows the hint, and any other section
                    // or entry navigates to the home route.
                    if (snackBarVisibleState.value) {
                        activity?.finish();snackBarVisibleState.value = false
                    } else if (result.value == 0 && option.value == 0) {
                        // show the "press back again to exit" hint
                        snackBarVisibleState.value = true

                        // hide the hint again after one second
                        Handler(Looper.getMainLooper()).postDelayed({
                            snackBarVisibleState.value = false
                        }, 1000) // 1000 milliseconds = 1 second
                    } else navController.navigate(route = Screen.HomeScreen.route)

                    // Going back from the lawyer entry also resets the section to 0.
                    if (option.value == 5){
                        result.value = 0
                    }
                }
            }
        }
    )
}

/**
 * Reads the URI handler from the composition and opens the portal page. Because it is composable,
 * it opens the page again on every composition that reaches it, so a caller has to move off its
 * branch in the same pass.
 */
@Composable
fun openTORLERIOPortal(){

    // LocalUriHandler can only be read inside a composable, which is why this function is
    // annotated @Composable.
    var uriHandler = LocalUriHandler.current
    uriHandler.openUri("https://app-site.example/portal")

}

/**
 * Works like openTORLERIOPortal but for the site's start page, and likewise opens it on every
 * composition that calls it.
 */
@Composable
fun openWebsafeWebsite(){

    var uriHandler = LocalUriHandler.current
    uriHandler.openUri("https://app-site.example/")

}
