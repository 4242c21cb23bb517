/*
 * Shows a modal dialog with a long scrollable message, a tappable web link and a close button, all
 * driven by a boolean state the caller owns. The caller sets the state to true to open it. A
 * dismiss request or the button writes false back, and the dialog disappears on the next
 * recomposition.
 */
package com.torlerio.websafe.presentation.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.torlerio.websafe.R
import com.torlerio.websafe.util.Constants

@Composable
fun DialogForMigrationRisks(isDialogOpen: MutableState<Boolean>) {

    // Composition locals can only be read during composition, so the handler is captured here for
    // later use inside the click lambda.
    val uriHandler = LocalUriHandler.current
    if (isDialogOpen.value) {
        // Visibility comes only from the state, so without this write back presses and outside
        // taps would leave the dialog open.
        Dialog(onDismissRequest = { isDialogOpen.value = false }) {
            Surface(
                Modifier
                    .fillMaxWidth(),
            ) {
                // The direction is forced from a global constant instead of the device locale, so
                // children below mirror their alignment and padding whenever the constant is true.
                val layoutDirection =
                    if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
                CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                    Box(
                        modifier = Modifier
                            .padding(10.dp)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // A weight with fill false caps the message at the space the spacers,
                            // link and button leave free. A long message then scrolls in its own
                            // area instead of pushing the button off-screen, while a short one
                            // keeps its natural height.
                            Text(
                                modifier = Modifier
                                    .verticalScroll(rememberScrollState())
                                    .weight(1f, fill = false),
                                text = stringResource(id = R.string.immigration_risks),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(15.dp))
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                Text(
                                    text = "https://www.migrantresources.org/",
                                    modifier = Modifier.clickable {
                                        // The shown text and the opened address are separate
                                        // literals, so both must be changed together.
                                        uriHandler.openUri(
                                            "https://www.migrantresources.org/",
                                        )
                                    },
                                    color = Color.Blue,
                                    fontStyle = FontStyle.Italic,
                                )
                            }
                            Spacer(modifier = Modifier.height(15.dp))
                            // This closes through the same state write as the dismiss request, so
                            // both paths leave the dialog in the same state.
                            Button(
                                onClick = {
                                    isDialogOpen.value = false
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(color = MaterialTheme.colors.secondaryVariant),
                            ) {
                                Text(text = stringResource(id = R.string.cancel))
                            }
                        }
                    }
                }
            }
        }
    }
}
