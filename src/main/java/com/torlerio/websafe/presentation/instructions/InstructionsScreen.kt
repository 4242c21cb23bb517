/*
 * Shows a swipeable onboarding pager whose last page reveals a button to the landing route, and
 * turns two back presses within a second into an exit. InstructionsScreen resets stored
 * preferences and applies English once, then stacks a HorizontalPager over landingItem above an
 * Indicators row fed with the pager's current page. Indicators draws one animated dot per page
 * through Indicator and adds NextBtn only when that page is the last one. The pager counts pages
 * from Constants.SIZE_OF_SLIDER while the dots count landingItem.size, so the two values must
 * match for the button to appear on the final page.
 */
package com.torlerio.websafe.presentation.instructions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.components.snackBar
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.Screen
import kotlinx.coroutines.launch

/**
 * Hosts the onboarding pager and owns the back-press state; the pager position flows from
 * pagerState into Indicators on every recomposition.
 */
@Composable
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun InstructionsScreen(
    navController: NavController,
    model: LandingPagerViewModel = hiltViewModel()
) {

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val owner = LocalViewModelStoreOwner.current
    // The view model is scoped to the current store owner; with no owner, error throws
    // IllegalStateException and the screen cannot be composed.
    val instructionsViewModel: InstructionsViewModel = if (owner != null) {
        viewModel(owner)
    } else {
        error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    instructionsViewModel.currentPage.collectAsState()
    // This flag both shows the snackbar and records that back was pressed once, so the back
    // handler reads it to choose between warning and exiting.
    val snackBarVisibleState = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val activity = context as? Activity
    // With infiniteLoop off, swiping stops at the first and last pages, and the offscreen limit
    // keeps up to two neighbouring pages composed on each side.
    val pagerState = rememberPagerState(
        pageCount = Constants.SIZE_OF_SLIDER,
        initialPage = 0,
        initialOffscreenLimit = 2,
        infiniteLoop = false
    )
    // Only the remember block below reads this, after assigning it first, so it is never read
    // uninitialised.
    lateinit var language: String
    // This runs once when the screen enters composition. It clears the preferences and then
    // applies English, in that order.
    remember {
        model.clearPreferences()
        language = context.getString(R.string.english)
        model.localization(context, language)
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        snackbarHost = {
            snackBar(snackBarState = snackBarVisibleState.value, message = stringResource(
                R.string.please_click_back_again_to_exit))
        },
        content = {
            BackHandler(onBack = {
                if (snackBarVisibleState.value) {
                    // A second press while the flag is still set ends the activity; if the context
                    // is not an Activity, the safe cast gives null and the press only clears the
                    // flag.
                    activity?.finish()
                    snackBarVisibleState.value = false
                } else {
                    snackBarVisibleState.value = true
                    // For example, a press at 0 ms sets the flag and this handler clears it at
                    // 1000 ms, so a press at 600 ms exits while one at 1200 ms only shows the
                    // snackbar again.
                    val handler = Handler(Looper.getMainLooper())
                    val runnable =
                        Runnable { snackBarVisibleState.value = false }
                    handler.postDelayed(runnable, 1000)
                }
            })
            Surface(modifier = Modifier.fillMaxSize()
            ) {

                coroutineScope.launch {
                    pagerState.animateScrollToPage(
                        page = pagerState.currentPage,
                    )
                }


                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.primary)
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {

                    // SpaceBetween together with the pager's non-filling weight lets the pager
                    // take at most the leftover height while the indicator row stays at the
                    // bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colors.primary),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {


                        //Horizontal Pager (pages -> screens/composables)
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.weight(1f, fill = false),
                            content = { position ->
                                PagerScreen(
                                    onBoardingPage = landingItem[position],
                                    page = position
                                )
                            }
                        )

                        //Horizontal Pager Indicators (dots)
                        Indicators(landingItem.size, pagerState.currentPage, navController)
                    }
                }
            }

        }
    )

}

/**
 * buttonText must not be null: it is unwrapped with !! before the string lookup. Each click
 * navigates to the landing route.
 */
@Composable
fun NextBtn(
    navController: NavController, @StringRes buttonText: Int?) {

    Button(
        modifier = Modifier,
        onClick = {
            navController.navigate(Screen.LandingScreen.route)
        },
        colors = ButtonDefaults.textButtonColors(backgroundColor = Color.White)
    ) {
        Text(
            text = stringResource(id = buttonText!!) ,
            modifier = Modifier
                .background(Color.White),
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Example with size 3: index 0 or 1 gives three dots with that one widened, and index 2 gives the
 * third dot widened followed by the Next button.
 */
@Composable
fun Indicators(size: Int, index: Int, navController: NavController) {

    Box(modifier = Modifier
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
                Indicator(isSelected = it == index)
            }
            if (index == size - 1){
                NextBtn(navController = navController, R.string.next)
            }
        }
    }
}

@Composable
fun Indicator(isSelected: Boolean) {
    // The dot's width springs between 12dp and 25dp with a bouncy overshoot, so the selected dot
    // stretches into a pill rather than jumping.
    val width = animateDpAsState(
        targetValue = if (isSelected) 25.dp else 12.dp,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
            ))

    // Unselected dots are filled with the primary color that also paints the screen background, so
    // only the white border shows; the selected dot is filled solid white.
    Box(
        modifier = Modifier
            .height(12.dp)
            .width(width.value)
            .clip(CircleShape)
            .background(
                if (isSelected) colorResource(id = R.color.white) else MaterialTheme.colors.primary
            )
            .border(2.dp, colorResource(id = R.color.white), RoundedCornerShape(12.dp))
    )
}
