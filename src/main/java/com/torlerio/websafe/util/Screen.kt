package com.torlerio.websafe.util

// every destination must be extending the Screen class
sealed class Screen(val route: String){

    /**
     * Route strings are the navigation keys, so each must stay distinct.
     */
    object HomeScreen: Screen("home_screen")
    object LandingScreen: Screen("landing_screen")
    object LoadingScreen: Screen("loading_screen")
    object InstructionsScreen: Screen("instructions_screen")
}
