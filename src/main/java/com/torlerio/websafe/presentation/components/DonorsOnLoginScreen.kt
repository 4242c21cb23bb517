/*
 * Shows the donors drawable inside a full-width, vertically centred row and adds a composable that
 * just renders it with no arguments.
 */
package com.torlerio.websafe.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.torlerio.websafe.R

@Composable
    fun donorsOnLoginScreen() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // FillWidth scales the image until its width matches the row while keeping the aspect
            // ratio, so its height follows the drawable's shape.
            Image(
                painter = painterResource(id = R.drawable.donors_img),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }

@Composable
fun DefaultPreview(){
    donorsOnLoginScreen()
}
