/*
 * Color values used to build the theme palettes in this package, given either as ARGB hex literals
 * or as RGB components.
 */
package com.torlerio.websafe.presentation.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val Yellow = Color(255, 182, 17)
val DarkGray = Color(101, 104, 113)
val Lightgray = Color(192, 192, 192)

var Gray = Color(210, 224, 224)

var Green = Color(92, 162, 137)

var Red = Color(189, 103, 103)
