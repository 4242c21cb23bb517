/*
 * Shows one instruction page inside a Box, whose children stack, so the item's button text, when
 * there is one, is drawn over the page at its bottom centre in the theme's onPrimary colour.
 */
package com.torlerio.websafe.presentation.instructions

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.PagerScope

/**
 * One page of the instruction walkthrough: the page's screenshot, with the item's button word below
 * it when the item has one.
 */
@Composable
fun PagerScope.PagerScreen(onBoardingPage: InstructionItem, page: Int) {
    Box(contentAlignment = Alignment.BottomCenter) {
        instructionPage(this@PagerScreen, page)
        // An item with no buttonText leaves the page without text.
        onBoardingPage.buttonText?.let {
            Text(stringResource(it), color = MaterialTheme.colors.onPrimary)
        }
    }
}
