/*
 * Builds the app's navigation graph, where a full-size NavHost maps the four Screen routes to
 * their screen composables and opens on the loading screen. Each destination is handed the same
 * NavHostController, so any of them can navigate to another route in this graph.
 */
package com.torlerio.websafe.presentation.components

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.torlerio.websafe.presentation.home.Home
import com.torlerio.websafe.presentation.instructions.InstructionsScreen
import com.torlerio.websafe.presentation.landing.Landing
import com.torlerio.websafe.presentation.loading.LoadingScreen
import com.torlerio.websafe.util.Screen

/**
 * Callers of Navigation must carry the same experimental opt-in annotations, or the call will not
 * compile.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Navigation(navController: NavHostController) {
    // The start destination is fixed to the loading route, whatever order the entries below are
    // declared in.
    NavHost(
        navController = navController,
        startDestination = Screen.LoadingScreen.route,
        modifier = Modifier.fillMaxSize()
    ) {
        composable(
            route = Screen.LandingScreen.route
        ) {
            Landing(navController = navController)
        }

        composable(
            route = Screen.HomeScreen.route
        ) {
            Home(navController = navController)
        }

        // This entry must stay registered, because startDestination points to its route.
        composable(
            route = Screen.LoadingScreen.route
        ) {
            LoadingScreen(navController = navController)
        }

        composable(
            route = Screen.InstructionsScreen.route
        ) {
            InstructionsScreen(navController = navController)
        }
    }
}
