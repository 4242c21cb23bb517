/*
 * Shows a centred spinner while the stored preferences are read once. Then it either applies the
 * saved language and opens the home screen, or opens the instructions screen. The stored
 * skipLandingPage flag chooses between the two.
 */
package com.torlerio.websafe.presentation.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.Screen

import kotlinx.coroutines.flow.first

@Composable
fun LoadingScreen(navController: NavHostController, model: LandingPagerViewModel = hiltViewModel()) {

    Box(Modifier.fillMaxSize(), Alignment.Center) {
        CircularProgressIndicator(Modifier.align(Alignment.Center))
    }

    val context = LocalContext.current
    // A new PreferencesManager is made on each recomposition, but the flow is only read inside the
    // effect.
    val preferences = PreferencesManager(context).preferencesFlow
    // Starts from the constant default until the stored value replaces it inside the effect.
    var isEnabled by remember { mutableStateOf(Constants.SKIP_LANDING_PAGE) }
    // The Unit key runs this block once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        isEnabled = preferences.first().skipLandingPage
        // This calls first() a second time, so the flow is collected again. language is a string
        // resource id, resolved by getString below.
        val language = preferences.first().language
        if(isEnabled) {
            // The localization call finishes before navigate runs.
            model.localization(context, context.getString(language))
            navController.navigate(Screen.HomeScreen.route)
        } else {
            // A new user is walked through the instructions first; they end on the landing steps.
            navController.navigate(Screen.InstructionsScreen.route)
        }
    }
}
