/*
 * Renders the second landing pager step, where the user picks a country from a dropdown or fills
 * it from the device's location, then continues to the next step. SecondStep keeps local Compose
 * state: a dropdown hint seeded from stored preferences, a flag for the migration-risks dialog,
 * and a snackbar flag that it mirrors into the caller-owned snackBarForCurrentLocation. The
 * location row requests permission and then calls getLastLocation, passing it the hint, both view
 * models and the snackbar flag. The continue button either opens the dialog, when
 * Constants.IS_COUNTRY_OF_ORIGIN is true, or hands the pager state and scope to continueFromStep.
 * getCountry turns a two-letter country code into a country-name string resource.
 */
package com.torlerio.websafe.presentation.landing.components.screens

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.google.accompanist.pager.PagerState
import com.google.android.gms.location.LocationServices
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.components.donorsOnLoginScreen
import com.torlerio.websafe.presentation.components.Spacer
import com.torlerio.websafe.presentation.landing.CurrentLocation
import com.torlerio.websafe.presentation.landing.ContinueBtn
import com.torlerio.websafe.presentation.landing.Indicators
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.presentation.landing.getLastLocation
import com.torlerio.websafe.presentation.landing.continueFromStep
import com.torlerio.websafe.presentation.landing.components.DialogForMigrationRisks
import com.torlerio.websafe.presentation.landing.components.Dropdown
import com.torlerio.websafe.presentation.landing.components.Logo
import com.torlerio.websafe.presentation.landing.dropdown.DropdownViewModel
import com.torlerio.websafe.util.Constants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows one pager page: state and scope are used to advance the pager through continueFromStep and
 * to read the current page for the indicators, while snackBarForCurrentLocation belongs to the
 * caller and is only switched on here and cleared by the delayed callback below.
 */
@ExperimentalAnimationApi
@Composable
fun SecondStep(
    state: PagerState, scope: CoroutineScope, navController: NavController,
    landingViewModel: LandingPagerViewModel,
    context: Context,
    dropdownViewModel: DropdownViewModel,
    snackBarForCurrentLocation: MutableState<Boolean>
) {
    // Used by the location row both to request permission and as an argument to getLastLocation.
    val location = CurrentLocation()
    // Text shown by the dropdown; it starts empty, is filled from preferences by the effect below,
    // and the same state object is shared with Dropdown and getLastLocation.
    var dropdownHint = remember { mutableStateOf("") }
    // Local snackbar flag handed to getLastLocation; once it becomes true, the block further down
    // shows the shared snackbar and schedules its hiding.
    val isSnackBarVisible = remember { mutableStateOf(false) }
    // Set by the continue button and passed as a state object to the dialog, which is composed
    // only while it is true.
    val isDialogMigrationRisksOpen = remember { mutableStateOf(false) }
    // This effect runs once when the step enters composition and reads the stored preferences. A
    // country of 0 is skipped because the stored value is used as a string resource id, and
    // getString(0) would throw.
    LaunchedEffect(Unit) {
        if (landingViewModel.preferencesFlow.first().country != 0) {
            // The first emission of preferencesFlow is awaited again here, and the stored country
            // is used directly as a string resource id.
            dropdownHint.value =
                context.getString(landingViewModel.preferencesFlow.first().country)
        }
    }
    // Fused location client that the location row hands to getLastLocation on each tap.
    val fusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    if (isDialogMigrationRisksOpen.value) {
        DialogForMigrationRisks(isDialogMigrationRisksOpen)
    }
    // While the flag is set, one delayed callback is posted on the main looper per showing. It
    // clears both flags together, keeping the shared snackbar in step with this screen.
    if (isSnackBarVisible.value) {
        // Copies the local flag into the caller's state, so the snackbar hosted outside this step
        // becomes visible.
        snackBarForCurrentLocation.value = true
        val handler = Handler(Looper.getMainLooper())
        // Hide the location snackbar again after three seconds
        remember {
            // Wrapped in a key-less remember, so recompositions while the flag stays true do not
            // post extra callbacks; clearing the flag removes the block from composition, which
            // lets the next showing post again.
            handler.postDelayed({
                snackBarForCurrentLocation.value = false
                isSnackBarVisible.value = false
            }, 3000)
        }
    }

    // Forces the layout direction from Constants.IS_RTL_DIRECTION, so Start alignment and end
    // padding below flip sides for right-to-left languages.
    CompositionLocalProvider(
        LocalLayoutDirection provides
                if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            // weight(1f, false) lets this scrolling column take the free height without being
            // forced to fill it, keeping room for the donors footer that SpaceBetween pushes to
            // the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .height(IntrinsicSize.Min)
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Logo()
                Spacer(height = 40)
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.select_country),
                    fontWeight = FontWeight.Bold
                )
                Spacer(height = 10)
                // Dropdown is told it lists countries and shares the hint state, so a location
                // lookup can also change the shown text.
                Dropdown(landingViewModel, Constants.DROPDOWN_COUNTRY, dropdownHint)
                Spacer(height = 15)

                // If the selected country is marked as the country of origin, the migration-risks
                // dialog opens instead of moving on.
                ContinueBtn(false) {
                    if (Constants.IS_COUNTRY_OF_ORIGIN.value) {
                        isDialogMigrationRisksOpen.value = true
                    } else {
                        // Step number 2 tells continueFromStep which page is being left.
                        continueFromStep(2, state, scope, navController, landingViewModel, context)

                    }
                }
                Spacer(height = 15)

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // One of three equal-weight cells in the row; tapping it asks for location
                    // permission and then immediately requests the last known location.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            location.requestPermission(context)
                            getLastLocation(
                                context,
                                fusedLocationProviderClient,
                                dropdownHint,
                                landingViewModel,
                                dropdownViewModel,
                                location,
                                isSnackBarVisible, true
                            )

                        }
                        .weight(1f),
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        Image(
                            painter = painterResource(R.drawable.current_location),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(0.dp, 0.dp, 5.dp, 0.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                        )

                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = stringResource(R.string.get_my_location),
                            fontSize = 14.sp
                        )
                    }
                    // Middle cell of the row, centring the page indicators.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),

                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        // Draws Constants.SIZE_OF_SLIDER indicators and highlights the pager's
                        // current page.
                        Indicators(Constants.SIZE_OF_SLIDER, state.currentPage)

                    }


                    // Empty cell that balances the location cell, so the indicators stay in the
                    // horizontal centre.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),

                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End

                    ) { }
                }
            }

            // Placed outside the scrolling column, so the footer stays visible below it.
            donorsOnLoginScreen()

        }
    }
}

// Maps a country code to the string resource of the country name
fun getCountry(countryCode: String): Int {
    // Matching is exact and case-sensitive: "RS" gives R.string.serbia, while "rs" or any code not
    // listed falls through to R.string.country_of_origin.
    val id = when (countryCode) {
        "AL" -> {
            R.string.albania
        }
        "BA" -> {
            R.string.bih
        }
        "XK" -> {
            R.string.kosovo
        }
        "MK" -> {
            R.string.north_macedonia
        }
        "ME" -> {
            R.string.montenegro
        }
        "RS" -> {
            R.string.serbia
        }

        else -> {
            R.string.country_of_origin
        }
    }
    // Every branch yields a string resource id, so the result can always be passed to getString.
    return id
}
