/*
 * Draws a full-width, square-cornered card whose content is a bold title over a
 * primaryVariant-coloured column, followed by a 4 dp divider in the theme's primary colour. The
 * caller passes a string resource id rather than the text itself, and the id is resolved during
 * composition.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The Card overload that takes onClick is experimental in Material, so callers must also opt in to
 * ExperimentalMaterialApi.
 */
@ExperimentalMaterialApi
@Composable
fun MainCard(text: Int) {
    Card(
        onClick = { },
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = Color.Red
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.primaryVariant),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

            ) {
            // background comes before padding in the chain, so the 20 dp padding sits inside the
            // white area. stringResource fails at composition if text is not a valid string
            // resource id.
            Text(
                text = stringResource(text),
                modifier = Modifier
                    .background(color = Color.White)
                    .padding(20.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Bold
            )

            // The divider is the last child of the top-aligned column, so it draws a 4 dp line in
            // the primary colour under the title.
            Divider(
                color = MaterialTheme.colors.primary,
                thickness = 4.dp)
        }
    }
}
