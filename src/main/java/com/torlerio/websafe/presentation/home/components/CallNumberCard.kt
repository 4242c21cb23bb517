/*
 * Shows one help entry as a full-width card with its title in bold uppercase and its phone number
 * beneath, and opens the phone dialer with that number when the card is tapped. The title and
 * number come from the ButtonModel, and the number feeds both the second text and the dial intent;
 * the function keeps no state of its own.
 */
package com.torlerio.websafe.presentation.home.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.torlerio.websafe.data.remote.dto.needHelp.ButtonModel
import java.util.Locale

/**
 * Callers must also opt in to the experimental Material API, because the annotation spreads to
 * every use of this function.
 */
@ExperimentalMaterialApi
@Composable
fun CallNumberCard(
    item: ButtonModel
) {
    // The context is read during composition so that the click lambda, which runs later, can start
    // an activity with it.
    val context = LocalContext.current
    val title: String = item.title
    val phoneNum: String = item.phoneNum
    val icon: String = item.icon

    // Only bottom padding is set, so stacked cards sit 10dp apart with no extra space on the
    // sides.
    Box(
        modifier = Modifier
            .padding(0.dp, 0.dp, 0.dp, 10.dp)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {

                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    val intent: Intent = Intent(Intent.ACTION_DIAL)
                    // The number is put after the tel: scheme as given, so "112" becomes
                    // "tel:112".
                    intent.data = Uri.parse("tel:$phoneNum")
                    ContextCompat.startActivity(context, intent, null)
                },
            elevation = 10.dp
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Locale.ROOT makes uppercasing the same on every device, so "police" becomes
                    // "POLICE" even under a Turkish locale, where "i" would otherwise turn into a
                    // dotted capital.
                    Text(
                        text = title.uppercase(Locale.ROOT),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = phoneNum,
                        color = Color.Black
                    )

                }



            }


        }

    }

}
