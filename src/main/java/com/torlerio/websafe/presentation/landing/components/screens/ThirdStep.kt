/*
 * Draws the last landing step: dropdowns for gender, age and travel company, a Continue button,
 * page dots and the donors footer. A LaunchedEffect reads the stored preferences once and writes
 * any saved choice's text into the three hint states, which the matching Dropdowns share, so
 * earlier picks show again. Continue passes step 3, with the pager state, scope and navController,
 * to continueFromStep. The whole step is laid out in the direction that Constants.IS_RTL_DIRECTION
 * gives.
 */
package com.torlerio.websafe.presentation.landing.components.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.components.Spacer
import com.torlerio.websafe.presentation.components.donorsOnLoginScreen
import com.torlerio.websafe.presentation.landing.ContinueBtn
import com.torlerio.websafe.presentation.landing.Indicators
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.presentation.landing.components.Dropdown
import com.torlerio.websafe.presentation.landing.components.Logo
import com.torlerio.websafe.presentation.landing.continueFromStep
import com.torlerio.websafe.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * state drives the page dots and is passed on with scope and navController; context turns stored
 * resource ids into hint text.
 */
@Composable
fun ThirdStep(state: PagerState, scope: CoroutineScope, navController: NavController, landingViewModel: LandingPagerViewModel, context: Context) {
    // Hints start empty so the dropdowns show nothing until the stored preferences are read; the
    // launched block below fills them in.
    val genderHint = remember { mutableStateOf("") }
    val ageHint = remember { mutableStateOf("") }
    val travelHint = remember { mutableStateOf("") }

    // Prefill the dropdown hints from the stored preferences, once when the step enters composition
    LaunchedEffect(Unit) {
        // Zero means no stored choice; any other value is used as a string resource id, so the
        // hint stays empty until a choice exists. Each check reads the flow's first emission
        // again.
        if (landingViewModel.preferencesFlow.first().gender != 0)
            // getString needs a real string resource id here. For example, a stored
            // R.string.female makes the gender hint read "Female".
            genderHint.value = context.getString(landingViewModel.preferencesFlow.first().gender)
        if (landingViewModel.preferencesFlow.first().age != 0)
            ageHint.value = context.getString(landingViewModel.preferencesFlow.first().age)
        if (landingViewModel.preferencesFlow.first().traveling != 0)
            // The effect is keyed on Unit, so later changes to the store do not refresh the hints
            // while the step stays composed.
            travelHint.value = context.getString(landingViewModel.preferencesFlow.first().traveling)
    }

    // Direction comes from a fixed constant, not from the device locale, so the whole step mirrors
    // together.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        // SpaceBetween keeps the donors footer at the bottom, below the scrolling form.
        Column(
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // A weight with fill false lets this column take at most the height the footer leaves,
            // so the form scrolls while the footer stays in view.
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Logo()

                Spacer(height = 40)

                // Filling the width puts the label at the start edge, which follows the layout
                // direction set above, instead of centring it like the column's other children.
                Text(stringResource(id = R.string.select_your_gender), modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold)

                Spacer(height = 10)

                // The same MutableState is handed over, so the prefilled hint shows up inside the
                // dropdown.
                Dropdown(landingViewModel = landingViewModel, type = Constants.DROPDOWN_GENDER, hint = genderHint)

                Spacer(height = 15)

                Text(stringResource(id = R.string.select_your_age), modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold)

                Spacer(height = 10)

                Dropdown(landingViewModel = landingViewModel, type = Constants.DROPDOWN_AGE, hint = ageHint)

                Spacer(height = 15)

                Text(stringResource(id = R.string.iam_traveling), modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold)

                Spacer(height = 10)

                Dropdown(landingViewModel = landingViewModel, type = Constants.DROPDOWN_TRAVELING, hint = travelHint)

                Spacer(height = 15)

                // IntrinsicSize.Min gives the row a definite height, the least its content needs,
                // because the scrolling column around it sets no upper bound on height.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        ContinueBtn(maxHeight = true) {
                            // Step 3 is the last one, so its Continue goes home.
                            continueFromStep(3, state, scope, navController, landingViewModel, context)
                        }
                    }
                }

                Spacer(height = 15)

                Row(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reading state.currentPage here recomposes the dots when the pager moves.
                    Indicators(Constants.SIZE_OF_SLIDER, state.currentPage)
                }
            }

            // This sits outside the scroll column, so the footer never scrolls with the form.
            donorsOnLoginScreen()
        }
    }

}
