/*
 * Hosts the app's Compose UI: when the activity is created, it sets a content tree in which
 * WebSafeTheme wraps a background-coloured Surface holding the Navigation component. A preview
 * composable renders only an empty theme.
 */
package com.torlerio.websafe

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.torlerio.websafe.presentation.components.Navigation
import com.torlerio.websafe.presentation.ui.theme.WebSafeTheme
import dagger.hilt.android.AndroidEntryPoint

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity()
{

    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Calling super first lets Hilt inject dependencies before any content is composed.
        super.onCreate(savedInstanceState)

        setContent {
            WebSafeTheme() {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    // rememberNavController keeps one controller across recompositions, so the
                    // navigation state is not lost on redraw.
                    Navigation(rememberNavController())
                }
            }
        }
    }
}

@Composable
@OptIn(
    ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalAnimationApi::class
)
    fun DefaultPreview()
{
    WebSafeTheme() {
    }
}
