package com.torlerio.websafe

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import com.torlerio.websafe.presentation.ui.theme.WebSafeTheme

/**
 * The theme wraps empty content, so this composable draws nothing beyond the theme setup.
 */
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
