/*
 * Builds the onboarding pager screen: a Scaffold whose snackbar host watches a location flag, a
 * background image, and a horizontal pager whose step pages all share one pager state, coroutine
 * scope, navigation controller, view model and context. The steps advance through
 * continueFromStep, which reads one snapshot of the stored preferences, marks each required
 * dropdown as selected or not, and then scrolls the pager or navigates home from a launched
 * coroutine. System back walks the pager backwards and leaves the screen only from the first page.
 * Indicators and Indicator draw a row of page dots in which the selected dot animates wider, and
 * the two button composables give square-cornered, full-width buttons.
 */
package com.torlerio.websafe.presentation.landing

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.components.BackgroundImage
import com.torlerio.websafe.presentation.components.snackBar
import com.torlerio.websafe.presentation.home.screens.SettingsScreenContinueText
import com.torlerio.websafe.presentation.landing.components.DialogForMigrationRisks
import com.torlerio.websafe.presentation.landing.components.screens.FirstStep
import com.torlerio.websafe.presentation.landing.components.screens.SecondStep
import com.torlerio.websafe.presentation.landing.components.screens.ThirdStep
import com.torlerio.websafe.presentation.landing.dropdown.DropdownState
import com.torlerio.websafe.presentation.landing.dropdown.DropdownViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun Landing(
    navController: NavController,
    landingViewModel: LandingPagerViewModel = hiltViewModel(),
    dropdownViewModel: DropdownViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val activity = (context as Activity)
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // The flag is remembered across recompositions and passed only to SecondStep. The snackbar
    // host reads it on each recomposition to decide whether to show the location message.
    val snackBarForCurrentLocation = remember {
        mutableStateOf(false)
    }
    // The three pages match the when below, where page 2 and any higher page fall to ThirdStep.
    val pagerState = rememberPagerState(pageCount = Constants.SIZE_OF_SLIDER)

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            snackBar(
                snackBarForCurrentLocation.value,
                stringResource(R.string.please_turn_on_your_device_location)
            )
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            contentAlignment = Alignment.Center
        ) {

            BackgroundImage()

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Pages are composed lazily by index from pagerState, so each step is built only
                // when the pager needs that index.
                HorizontalPager(state = pagerState) { page ->
                    when (page) {
                        0 -> FirstStep(
                            pagerState,
                            scope,
                            navController,
                            landingViewModel,
                            context
                        )
                        // Only the second page receives the dropdown view model and the snackbar
                        // flag, so it is the only page that can raise the location snackbar.
                        1 -> SecondStep(
                            pagerState,
                            scope,
                            navController,
                            landingViewModel,
                            context,
                            dropdownViewModel,
                            snackBarForCurrentLocation
                        )
                        else -> ThirdStep(
                            pagerState,
                            scope,
                            navController,
                            landingViewModel,
                            context
                        )
                    }
                }

            }
        }
        // While this screen is in composition, back presses come here rather than going straight
        // to the navigator. scrollToPage is a suspend call, so it runs in a coroutine and jumps
        // without animation, for example from page 2 to page 1.
        BackHandler {
            if (pagerState.currentPage == 0) {
                navController.popBackStack()
            } else {
                scope.launch {
                    pagerState.scrollToPage(pagerState.currentPage - 1)
                }
            }
        }
    }
}

/**
 * When maxHeight is true the button fills both axes of its parent; otherwise it fills only the
 * width. The first argument to textButtonColors is the background colour, so the button is filled
 * with secondaryVariant, and its label is the shared SettingsScreenContinueText content.
 */
@Composable
fun ContinueBtn(maxHeight: Boolean, onNextClicked: () -> Unit) {
    Button(
        onClick = onNextClicked,
        modifier = if (maxHeight) Modifier.fillMaxWidth().fillMaxHeight() else Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = ButtonDefaults.textButtonColors(
            MaterialTheme.colors.secondaryVariant
        ),
        content = SettingsScreenContinueText
    )

}

@Composable
fun ImmigrationRisksBtn(
) {
    // The open flag lives only in this composable. The click sets it to true, and the dialog stays
    // in composition only while it is true.
    val isDialogOpen = remember { mutableStateOf(false) }

    Button(
        onClick = {
            isDialogOpen.value = true
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = ButtonDefaults.textButtonColors(
            MaterialTheme.colors.secondary
        )
    ) {

    }

    if (isDialogOpen.value) {
        // The dialog receives the same MutableState object, so any write it makes to the flag
        // removes it on the next recomposition.
        DialogForMigrationRisks(
            isDialogOpen = isDialogOpen
        )
    }
}




/**
 * Each branch treats a stored value of 0 as nothing chosen. It sets NONE_SELECTED on that dropdown
 * and stays on the page; otherwise it sets SELECTED and moves on. Preferences are read with
 * first(), so only the value current at the click is used, not later updates.
 */
fun continueFromStep(
    currentStep: Int,
    state: PagerState,
    scope: CoroutineScope,
    navController: NavController,
    landingViewModel: LandingPagerViewModel,
    context: Context
) {
    // currentStep 1 handles the language pager page, 2 handles country, and any other value
    // handles the final page and then navigates home.
    when (currentStep) {
        1 -> {
             scope.launch {
                // The language preference is a string resource id. A nonzero id is resolved with
                // context.getString and passed to localization before the pager moves.
                val lang = landingViewModel.preferencesFlow.first().language
                if (lang == 0) landingViewModel.setDropdownState(Constants.DROPDOWN_LANGUAGE, DropdownState.NONE_SELECTED) else {
                    landingViewModel.setDropdownState(Constants.DROPDOWN_LANGUAGE, DropdownState.SELECTED)
                    landingViewModel.localization(
                        context,
                        context.getString(lang)
                    )
                    // The nested launch starts only after localization has returned. It reads
                    // currentPage when the scroll runs, so from page 0 the pager jumps to page 1.
                    scope.launch {
                        state.scrollToPage(state.currentPage + 1)
                    }
                }
            }
        }
        2 -> {
             scope.launch {
                val country = landingViewModel.preferencesFlow.first().country
                if (country == 0) landingViewModel.setDropdownState(Constants.DROPDOWN_COUNTRY, DropdownState.NONE_SELECTED) else {
                    landingViewModel.setDropdownState(Constants.DROPDOWN_COUNTRY, DropdownState.SELECTED)
                    scope.launch {
                        // The pager only advances when a country is stored. With country 0 it
                        // stays on the same page, and the dropdown shows its unselected state.
                        state.scrollToPage(state.currentPage + 1)
                    }
                }
            }
        }
        else -> {
            // Each field comes from its own first() call, so each one is taken from a separate
            // collection of the flow.
            scope.launch {
                val age = landingViewModel.preferencesFlow.first().age
                val gender = landingViewModel.preferencesFlow.first().gender
                val traveling = landingViewModel.preferencesFlow.first().traveling

                // Age, gender and traveling are each marked on their own, so any mix of set and
                // unset values is recorded.
                if (age == 0) landingViewModel.setDropdownState(
                    Constants.DROPDOWN_AGE,
                    DropdownState.NONE_SELECTED
                ) else landingViewModel.setDropdownState(Constants.DROPDOWN_AGE, DropdownState.SELECTED)
                if (gender == 0) landingViewModel.setDropdownState(
                    Constants.DROPDOWN_GENDER,
                    DropdownState.NONE_SELECTED
                ) else landingViewModel.setDropdownState(Constants.DROPDOWN_GENDER, DropdownState.SELECTED)
                if (traveling == 0) landingViewModel.setDropdownState(
                    Constants.DROPDOWN_TRAVELING,
                    DropdownState.NONE_SELECTED
                ) else landingViewModel.setDropdownState(Constants.DROPDOWN_TRAVELING, DropdownState.SELECTED)

                // Navigation home runs after the three dropdown states are set, whatever the three
                // values are.
                navController.navigate(Screen.HomeScreen.route)
            }
        }
    }
}

/**
 * On API 24 and above this uses the overload with flags, where FROM_HTML_MODE_COMPACT separates
 * block elements with single line breaks; older versions use the one-argument form. The toString
 * call drops the styling spans and returns plain text.
 */
private fun parseHtml(pageContent: String): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(pageContent, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(pageContent)
    }.toString()
}

/**
 * Draws size dots and selects the one whose position equals index. For example, size 3 and index 1
 * makes the second dot wide. An index outside 0 until size leaves every dot unselected.
 */
@Composable
fun Indicators(
    size: Int,
    index: Int
) {
    Box(
        modifier = Modifier
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(size) {
                Indicator(isSelected = it == index)
            }
        }
    }
}

@Composable
fun Indicator(isSelected: Boolean) {

    // Whenever isSelected changes, the width animates between 12dp and 25dp with a medium-bouncy
    // spring. The spring can overshoot briefly before it settles.
    val width = animateDpAsState(
        targetValue = if (isSelected) 25.dp else 12.dp,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy)
    )

    // Selected dots are filled with primary and the others with white, while every dot gets the
    // same primary border.
    val backgroundColor =
        if (isSelected) MaterialTheme.colors.primary else colorResource(R.color.white)

    // clip comes before background so that the fill takes the pill shape; with a height of 12dp,
    // CircleShape rounds a 25dp width into a capsule. The border's 12dp corner radius is capped at
    // half the height, so it follows the same outline.
    Box(
        modifier = Modifier
            .height(12.dp)
            .width(width.value)
            .clip(CircleShape)
            .background(backgroundColor)
            .border(
                width = 2.dp,
                color = MaterialTheme.colors.primary,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {

    }
}
