/*
 * Renders the first landing page, where the user picks a language before continuing. A remembered
 * hint string is filled from the view model's stored preferences and handed to the language
 * Dropdown. The Continue button passes pager state, the caller's scope, navigation and the view
 * model to continueFromStep as step 1. A donors footer sits under the scrollable content.
 */
package com.torlerio.websafe.presentation.landing.components.screens

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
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

@ExperimentalAnimationApi
@Composable
fun FirstStep(
    state: PagerState,
    scope: CoroutineScope,
    navController: NavController,
    landingViewModel: LandingPagerViewModel,
    context: Context
){
    // Starts empty, so the Dropdown shows no saved value until the preference read below sets it;
    // writing this state recomposes the Dropdown.
    val dropdownHint = remember {
        mutableStateOf("")
    }
    // Scope bound to this composable, used only for the preference read; pager moves use the
    // caller's scope.
    val coroutineScope = rememberCoroutineScope()

    // Show the saved language as the dropdown hint, if one is set
    coroutineScope.launch {
        val currentLang = landingViewModel.preferencesFlow.first().language
        // A language of 0 means none is stored; any other value is treated as a string resource id
        // and resolved through context.
        if(currentLang != 0){
            dropdownHint.value = context.getString(
                landingViewModel.preferencesFlow.first().language
            )
        }

    }

    // A constant, not the device locale, sets the direction for every child on this page.
    CompositionLocalProvider( LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr) {

        Column(
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight with fill = false lets this column shrink to its content but never grow past
            // the space the footer leaves, so the footer stays visible and the content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .height(IntrinsicSize.Min)
                    .verticalScroll(rememberScrollState())
                    .weight(weight = 1f, fill = false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Logo()

                Spacer(40)

                Text(
                    text = stringResource(id = R.string.select_your_language),
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold
                )

                Spacer(10)

                Dropdown(landingViewModel = landingViewModel, type = Constants.DROPDOWN_LANGUAGE, hint = dropdownHint)

                Spacer(15)


                ContinueBtn(false){
                    // Step 1 identifies this page to continueFromStep.
                    continueFromStep(1, state, scope, navController, landingViewModel, context)
                }
                Indicators(Constants.SIZE_OF_SLIDER, state.currentPage)
            }

            // As the second child of the SpaceBetween column, the footer is pushed to the bottom.
            donorsOnLoginScreen()

        }
    }

}
