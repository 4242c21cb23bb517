/*
 * Draws a 20 dp mail icon for a table row. Tapping it passes the row's third element (index 2) and
 * the context to helper.sendEmail.
 */
package com.torlerio.websafe.util

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.torlerio.websafe.R

@Composable
fun TableRowEmailIcon(helper: HelperClass, item: List<String>, context: Context) {
    Icon(
        painter = painterResource(id = R.drawable.mail),
        contentDescription = "",
        modifier = Modifier
            .width(20.dp)
            .clickable {
                // The row is indexed only at tap time, so a row with fewer than three entries
                // fails when tapped, not when drawn.
                helper.sendEmail(item[2], context)
            }
    )
}
