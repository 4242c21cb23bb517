/*
 * Adds a vertical gap whose height is given as a whole number of dp.
 */
package com.torlerio.websafe.presentation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Spacer(height: Int) {
    // The named modifier argument resolves to the foundation Spacer, not this overload, so
    // Spacer(8) yields 8.dp of height.
    Spacer(modifier = Modifier.height(height.dp))
}
