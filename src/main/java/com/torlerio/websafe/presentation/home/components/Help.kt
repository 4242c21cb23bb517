/*
 * Help screen: a horizontal pager of instruction pages with a row of dot indicators under it, all
 * on the primary colour. help() creates the pager state and lays out the pager and the Indicators
 * in a Column. Each page is drawn by landingPageContent from the landingItem entry at the same
 * index. Indicators draws one Indicator per item, and each Indicator animates its own width and
 * colour from whether it is selected.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.components.snackBar
import com.torlerio.websafe.presentation.instructions.landingItem
import com.torlerio.websafe.util.Constants
import kotlinx.coroutines.launch

/**
 * help has its own Scaffold, so it fills the Column it is placed in and comes with its own
 * snackbar host.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun help() {
    val scaffoldState = rememberScaffoldState()
    // The scope is tied to this composable, so the scroll coroutine launched below is cancelled
    // once help leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Remembered and starting false; the host shows its hint only while this is true.
    val snackBarVisibleState = remember {
        mutableStateOf(false)
    }
    // pageCount is fixed at SIZE_OF_SLIDER while each page reads landingItem[page], so landingItem
    // must hold at least that many entries. With infiniteLoop off, page stays in 0..2, and an
    // offscreen limit of 2 keeps every page composed from page 0.
    val pagerState = rememberPagerState(
        pageCount = Constants.SIZE_OF_SLIDER,
        initialPage = 0,
        initialOffscreenLimit = 2,
        infiniteLoop = false
    )

    Scaffold(scaffoldState = scaffoldState,
        modifier = Modifier.fillMaxSize(),
        snackbarHost = {
            snackBar(
                snackBarVisibleState.value,
                stringResource(R.string.please_click_back_again_to_exit)
            )
        }) {
        // The Surface fills the Scaffold content and provides the content colour defaults that the
        // page text picks up.
        Surface(modifier = Modifier.fillMaxSize())
        {
            // Scrolls the pager to its current page on each composition
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage)
            }
            // The Box adds 10.dp of padding on every side and centres the Column; both paint the
            // primary colour, so no other background shows through.
            Box( modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.primary)
                .padding(10.dp), contentAlignment = Alignment.Center) {
                // SpaceBetween puts the pager at the top and the indicator row at the bottom when
                // the pager is shorter than the space left.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.primary), verticalArrangement = Arrangement.SpaceBetween)
                {

                    // The weight with fill = false lets the pager take at most the height left
                    // after the indicator row is measured, so the dots stay on screen under tall
                    // content.
                    HorizontalPager(
                        state = pagerState, modifier = Modifier
                            .weight(1f, fill = false)) { page ->
                            landingPageContent(
                                landingItem = landingItem[page],
                                onClick = {

                                }, text = stringResource(R.string.continue_label), page = page
                            )
                        }
                    // The dot count comes from landingItem.size and not from the pager, and
                    // currentPage picks the wide dot.
                    Indicators(landingItem.size, pagerState.currentPage)

                }

            }
        }
    }
}

/**
 * Draws size dots in a centred row with 12.dp gaps; for example, size 3 and index 1 give narrow,
 * wide, narrow.
 */
@Composable
fun Indicators(size:Int ,index: Int, navController: NavController? = null) {

    // The full-width padded Box lets the Row be centred horizontally whatever the number of dots.
    Box(
        modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth()
    ) {
        Row(

            modifier = Modifier
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically


        ) {
            repeat(size) {
                // Only the dot at position index is selected. An index outside 0 until size leaves
                // every dot narrow.
                Indicator(isSelected = it == index)
            }
        }
    }

}

/**
 * Each dot keeps its own animation state, so when the selection moves, the old dot shrinks while
 * the new one grows.
 */
@Composable
fun Indicator(isSelected: Boolean) {
    // A medium-bouncy spring moves the width between 12.dp and 25.dp, so a newly selected dot can
    // briefly overshoot 25.dp.
    val width = animateDpAsState(
        targetValue = if (isSelected) 25.dp else 12.dp, animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy
        )
    )
    // Height stays 12.dp, so the circle clip turns a 25.dp-wide dot into a pill. Unselected dots
    // are filled with the primary colour, so only their white 2.dp border shows.
    Box(
        modifier = Modifier
            .height(12.dp)
            .width(width.value)
            .clip(CircleShape)
            .background(
                if (isSelected) colorResource(id = R.color.white)
                else MaterialTheme.colors.primary
            )
            .border(2.dp, colorResource(R.color.white), RoundedCornerShape(12.dp))
    )
}
