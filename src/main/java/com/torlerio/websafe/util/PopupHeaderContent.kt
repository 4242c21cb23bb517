/*
 * Draws a header string as small 12sp text on a light gray box with 5dp rounded corners.
 */
package com.torlerio.websafe.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PopupHeaderContent(headerItem : String){
    Box(modifier = Modifier.background(Color.LightGray, RoundedCornerShape(5.dp))) {
        // The padding is on the Text, inside the Box's background, so the gray area reaches 5dp
        // past the text on every side.
        Text(text = headerItem, modifier = Modifier.padding(5.dp), fontSize = 12.sp)
    }
}
