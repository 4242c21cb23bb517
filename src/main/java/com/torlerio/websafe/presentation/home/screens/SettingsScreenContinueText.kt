/*
 * Provides the upper-cased Continue label as white text for a row-shaped slot.
 */
package com.torlerio.websafe.presentation.home.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.torlerio.websafe.R

/**
 * The RowScope receiver lets this be passed as Button-style row content; uppercase() ignores the
 * device locale.
 */
internal val SettingsScreenContinueText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.Continue).uppercase(),
        color = Color.White,
    )
}
