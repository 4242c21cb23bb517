/*
 * Wraps Compose content in MaterialTheme using this package's colors, typography and shapes.
 * WebSafeTheme picks the colors from the darkTheme flag, which defaults to the system setting.
 */
package com.torlerio.websafe.presentation.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * Yellow is the primary color with DarkGray content drawn on it, and Red and Green serve as
 * secondary and secondary variant.
 */
private val LightColorPalette = lightColors(
    primary = Yellow,
    primaryVariant = Gray,
    secondary = Red,
    secondaryVariant = Green,
    onPrimary = DarkGray,
    onSurface = Lightgray
)

@Composable
fun WebSafeTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Both branches return LightColorPalette, so the light colors apply whatever darkTheme is, and
    // DarkColorPalette is never read here.
    val colors = if (darkTheme) {
        LightColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
