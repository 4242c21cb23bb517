/*
 * Draws a label from a string resource id in small white text on a band of the theme's onPrimary
 * color, with 10dp padding on all sides.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NavText(text: Int) {
    Column(
        Modifier.background(
            MaterialTheme.colors.onPrimary
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // fillMaxWidth on the Text widens the Column as well, so the background band spans the
        // parent's full width.
        Text(
            text = stringResource(id = text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 10.sp,
            color = Color.White,
        )
    }
}
