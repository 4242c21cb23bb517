/*
 * Draws one help pager page in a bottom-centred Box: the picture for this page index comes from
 * helpPage, and a button is laid on top of it at the bottom only when the item carries button
 * text.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.google.accompanist.pager.PagerScope
import com.torlerio.websafe.presentation.instructions.InstructionItem

/**
 * One page of the help pager: the page's screenshot, and a button with text on the page whose item
 * carries button text.
 */
@Composable
fun PagerScope.landingPageContent(landingItem: InstructionItem, onClick: () -> Unit, text: String, page: Int) {
    Box(contentAlignment = Alignment.BottomCenter) {
        // The receiver goes in as helpPage's first argument, together with the page index that
        // selects the picture.
        ComposableSingletonsHelpKt.helpPage(this@landingPageContent, page)
        // Only whether buttonText is present is checked; the label shown is the text argument, not
        // buttonText.
        if (landingItem.buttonText != null) {
            Button(onClick = onClick) {
                Text(text)
            }
        }
    }
}
