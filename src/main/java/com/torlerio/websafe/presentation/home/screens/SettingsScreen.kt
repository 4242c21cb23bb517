/*
 * Builds a Compose settings form where the user picks language, country, gender, age and traveling
 * status, can fill the country from the device location, and saves the picks. settingsScreen keeps
 * each field as remembered text, fills it once from landingViewModel.preferencesFlow, and shares
 * it with a SettingsDropdown. The Continue button calls submit. submit maps each displayed text
 * back to a DropdownModel, saves the matches through saveDataInDataStore, applies localization,
 * and then goes Home or opens the migration risks dialog. A local snackbar flag is copied into the
 * caller's state and cleared on a delay.
 */
package com.torlerio.websafe.presentation.home.screens

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.torlerio.websafe.R
import com.torlerio.websafe.presentation.components.Spacer
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.landing.CurrentLocation
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.presentation.landing.getLastLocation
import com.torlerio.websafe.presentation.landing.components.DialogForMigrationRisks
import com.torlerio.websafe.presentation.landing.components.SettingsDropdown
import com.torlerio.websafe.presentation.landing.dropdown.DropdownModel
import com.torlerio.websafe.presentation.landing.dropdown.DropdownViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The caller supplies landingViewModel and navController, and Hilt supplies the DropdownViewModel
 * by default. snackBarCurrentLocation belongs to the caller; this screen only sets it to true and
 * clears it.
 */
@Composable
fun settingsScreen(
    landingViewModel: LandingPagerViewModel,
    navController: NavController,
    snackBarCurrentLocation: MutableState<Boolean>,
    model: DropdownViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()

    // The five fields start empty and hold the displayed, localized text of a choice, not its id.
    // submit finds the chosen item by comparing that text with the resolved name of each item.
    val language = remember { mutableStateOf("") }
    val country = remember { mutableStateOf("") }
    val gender = remember { mutableStateOf("") }
    val age = remember { mutableStateOf("") }
    val traveling = remember { mutableStateOf("") }

    // The context turns stored resource ids into text, both for the prefill below and for the
    // lookups in submit.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current

    val location = CurrentLocation()

    val isSnackBarVisible = remember { mutableStateOf(false) }
    val isDialogMigrationRisksOpen = remember { mutableStateOf(false) }

    // The client is fetched again on each recomposition and is used only when the location row is
    // tapped.
    val fusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    // The local flag mirrors into snackBarCurrentLocation, which the caller owns and uses to show
    // the snackbar. 3000 ms after it is shown both are cleared together on the main looper.
    if (isSnackBarVisible.value) {
        snackBarCurrentLocation.value = true

        // Auto dismiss the Snackbar after 3 seconds
        val mainHandler = Handler(Looper.getMainLooper())

        // remember stops recompositions during the 3000 ms from posting more callbacks. Once the
        // flag clears, this branch leaves composition and the remembered slot is dropped. The next
        // time the flag turns true, a new callback is posted.
        remember {
            mainHandler.postDelayed({
                snackBarCurrentLocation.value = false
                isSnackBarVisible.value = false
            }, 3000)
        }
    }

    // The dialog gets the same flag that submit sets when the chosen country item has id 0.
    if (isDialogMigrationRisksOpen.value) {
        DialogForMigrationRisks(isDialogMigrationRisksOpen)
    }

    // Once when the screen enters composition, so a later recomposition keeps the user's new picks.
    LaunchedEffect(Unit) {
        // Stored values are string resource ids, which is why getString resolves them. 0 marks a
        // field that was never saved and is skipped, because getString(0) would throw. Each
        // first() reads the flow's current value again. The resolved label then equals the text
        // the matching dropdown item shows, so submit can find that item.
        if (landingViewModel.preferencesFlow.first().language != 0) {
            language.value =
                context.getString(landingViewModel.preferencesFlow.first().language)
        }

        if (landingViewModel.preferencesFlow.first().country != 0) {
            country.value = context.getString(landingViewModel.preferencesFlow.first().country)
        }

        if (landingViewModel.preferencesFlow.first().gender != 0) {
            gender.value = context.getString(landingViewModel.preferencesFlow.first().gender)
        }

        if (landingViewModel.preferencesFlow.first().age != 0) {
            age.value = context.getString(landingViewModel.preferencesFlow.first().age)
        }

        if (landingViewModel.preferencesFlow.first().traveling != 0) {
            traveling.value =
                context.getString(landingViewModel.preferencesFlow.first().traveling)
        }
    }

    // submit saves each selection under the same dropdown type.
    val languageItems = model.getItems(Constants.DROPDOWN_LANGUAGE)
    // Each list feeds one SettingsDropdown and is also passed to submit. submit searches the same
    // list for the item whose resolved name equals the field's text.
    val countryItems = model.getItems(Constants.DROPDOWN_COUNTRY)
    val agesItems = model.getItems(Constants.DROPDOWN_AGE)
    val genderItems = model.getItems(Constants.DROPDOWN_GENDER)
    val travelingItems = model.getItems(Constants.DROPDOWN_TRAVELING)

    // Layout direction for everything inside comes from Constants.IS_RTL_DIRECTION, not from the
    // device locale.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        NavText(text = R.string.settings)

        // The Box stacks the background image under the form column, both aligned to the top
        // start.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Image(
                painterResource(id = R.drawable.background),
                contentDescription = null,
            )
            // SpaceBetween, together with the weighted inner column, keeps the footer row pinned
            // to the bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this scrolling part all the height left after the footer row. A
                // long form then scrolls instead of pushing the footer off screen.
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Text(
                            text = stringResource(R.string.select_your_language),
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(15)

                        // The dropdown shares the language state, so a pick changes the text that
                        // submit later reads.
                        SettingsDropdown(languageItems, language)

                        Spacer(15)

                        Text(
                            text = stringResource(R.string.select_country),
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(15)

                        SettingsDropdown(countryItems, country)
                        Spacer(15)

                        // The whole row is the tap target, so both the icon and the label start
                        // the location lookup.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClick = {
                                        onGetLocationClick(
                                            location,
                                            context,
                                            fusedLocationProviderClient,
                                            country,
                                            landingViewModel,
                                            model,
                                            isSnackBarVisible
                                        )
                                    }
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is tinted with the theme's primary color so it matches the
                            // rest of the theme.
                            Image(
                                painterResource(id = R.drawable.current_location),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 5.dp),
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                            )

                            Text(
                                text = stringResource(R.string.get_my_location),
                                modifier = Modifier.fillMaxWidth(),
                                fontSize = 14.sp
                            )
                        }

                        Spacer(15)

                        Text(
                            text = stringResource(R.string.select_your_gender),
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(15)

                        SettingsDropdown(genderItems, gender)

                        Spacer(15)

                        Text(
                            text = stringResource(R.string.select_your_age),
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(10)

                        SettingsDropdown(agesItems, age)

                        Spacer(15)

                        Text(
                            text = stringResource(R.string.iam_traveling),
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(10)

                        SettingsDropdown(travelingItems, traveling)

                        Spacer(15)

                    }

                    // Continue sits inside the scrolling column and moves with the fields. It
                    // receives every field state and every item list, because submit needs both
                    // sides of each match.
                    SettingsContinueBtn(
                        landingViewModel, navController, context,
                        language, country, gender, age, traveling,
                        scope, languageItems, countryItems, genderItems,
                        agesItems, travelingItems, isDialogMigrationRisksOpen
                    )

                }

                // The footer row lies outside the scrolling column. Tapping it opens
                // Constants.DEVELOPED_BY_URL through the platform URI handler.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = { onDevelopedByClick(uriHandler) }
                        )
                        .background(MaterialTheme.colors.onPrimary),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.developed_by),
                        modifier = Modifier.padding(6.dp),
                        color = Color.White,
                        fontSize = 8.sp
                    )
                    Image(
                        painterResource(id = R.drawable.page_logo),
                        contentDescription = null,
                        contentScale = ContentScale.Inside
                    )
                }
            }
        }
    }

    BackHandler(enabled = false) {
        // onBackPressed suspends on preferencesFlow.first(), so it runs in the screen's coroutine
        // scope rather than inside the callback.
        scope.launch {
            onBackPressed(landingViewModel, navController)
        }
    }

}

/**
 * Draws a full-width button with square corners in the theme's secondaryVariant color. On click it
 * passes all its arguments unchanged to submit.
 */
@Composable
fun SettingsContinueBtn(
    landingViewModel: LandingPagerViewModel,
    navController: NavController,
    context: Context,
    language: MutableState<String>,
    country: MutableState<String>,
    gender: MutableState<String>,
    age: MutableState<String>,
    traveling: MutableState<String>,
    scope: CoroutineScope,
    languageItems: ArrayList<DropdownModel>,
    countryItems: ArrayList<DropdownModel>,
    genderItems: ArrayList<DropdownModel>,
    agesItems: ArrayList<DropdownModel>,
    travelingItems: ArrayList<DropdownModel>,
    isDialogMigrationRisksOpen: MutableState<Boolean>
) {
    Button(
        onClick = {
            submit(
                landingViewModel, navController, context,
                language, country, gender, age, traveling, scope,
                languageItems, countryItems, genderItems,
                agesItems, travelingItems, isDialogMigrationRisksOpen
            )
        },
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = ButtonDefaults.textButtonColors(backgroundColor = MaterialTheme.colors.secondaryVariant),
        content = SettingsScreenContinueText
    )
}

/**
 * Returns at once. All lookups, saves and navigation run in one coroutine on scope, which comes
 * from rememberCoroutineScope and is cancelled when the screen leaves composition.
 */
fun submit(
    landingViewModel: LandingPagerViewModel,
    navController: NavController,
    context: Context,
    language: MutableState<String>,
    country: MutableState<String>,
    gender: MutableState<String>,
    age: MutableState<String>,
    traveling: MutableState<String>,
    scope: CoroutineScope,
    languageItems: ArrayList<DropdownModel>,
    countryItems: ArrayList<DropdownModel>,
    genderItems: ArrayList<DropdownModel>,
    agesItems: ArrayList<DropdownModel>,
    travelingItems: ArrayList<DropdownModel>,
    isDialogMigrationRisksOpen: MutableState<Boolean>
) {
    // Logs the raw language and country text before any lookup.
    Log.d("-l------------", language.value.toString())
    Log.d("--c-----------", country.value.toString())

    scope.launch {
        var countryModel =
            countryItems.firstOrNull {
                // An item matches when its name resource, resolved in the current locale, equals
                // the field's text exactly. firstOrNull returns null when nothing matches,
                // including an untouched empty field. name!! throws if an item has no name.
                // Example: if the field shows text X and the second item's name resolves to X, the
                // second item is chosen.
                context.resources.getString(it.name!!) == country.value
            }

        var languageModel =
            languageItems.firstOrNull {
                context.resources.getString(it.name!!) == language.value
            }

        var genderModel =
            genderItems.firstOrNull {
                context.resources.getString(it.name!!) == gender.value
            }

        var agesModel =
            agesItems.firstOrNull {
                context.resources.getString(it.name!!) == age.value
            }

        var travelingModel =
            travelingItems.firstOrNull {
                context.resources.getString(it.name!!) == traveling.value
            }

        // Gender, age and traveling are optional and are saved only when their text matched an item.
        genderModel?.let { landingViewModel.saveDataInDataStore(context, Constants.DROPDOWN_GENDER, it) }
        agesModel?.let { landingViewModel.saveDataInDataStore(context, Constants.DROPDOWN_AGE, it) }
        travelingModel?.let { landingViewModel.saveDataInDataStore(context, Constants.DROPDOWN_TRAVELING, it) }

        Log.d("SETTINGS--", languageModel.toString())
        Log.d("SETTINGS--", countryModel.toString())

        // Language and country are required here. If the displayed text matched no item, the tap
        // ends here, and nothing after gender, age and traveling gets saved.
        landingViewModel.saveDataInDataStore(
            context,
            Constants.DROPDOWN_LANGUAGE,
            languageModel ?: return@launch
        )

        // Country is saved only after language. If the country text matches no item, the language
        // stays saved, but localization, the dialog and navigation are all skipped.
        landingViewModel.saveDataInDataStore(
            context,
            Constants.DROPDOWN_COUNTRY,
            countryModel ?: return@launch
        )
        // localization receives the language item's resolved name, which is the same text the
        // field matched on.
        landingViewModel.localization(
            context,
            context.getString(languageModel.name!!)
        )

        // A country item with id 0 opens DialogForMigrationRisks and leaves the user on this
        // screen. Any other id, null included, localizes and goes Home. Example: with id 3 the
        // else branch runs and navigates.
        if (countryModel.id != null && countryModel.id == 0) {
            isDialogMigrationRisksOpen.value = true
        } else {
            landingViewModel.localization(context, language.value)
            // The dialog flag is cleared after the navigate call, so a dialog left open from an
            // earlier tap closes.
            navController.navigate(Screen.HomeScreen.route)
            isDialogMigrationRisksOpen.value = false
        }
    }
}

/**
 * Asks for the location permission, then fills the country field from the device's location;
 * Continue saves it with the other fields.
 */
fun onGetLocationClick(
    location: CurrentLocation,
    context: Context,
    fusedLocationProviderClient: FusedLocationProviderClient,
    country: MutableState<String>,
    landingViewModel: LandingPagerViewModel,
    model: DropdownViewModel,
    snackBarVisible: MutableState<Boolean>
) {
    // The permission request comes first, then the location lookup starts straight away. It
    // receives the country state, both view models, this CurrentLocation and the snackbar flag
    // that settingsScreen copies into the caller's state.
    location.requestPermission(context)
    getLastLocation(context, fusedLocationProviderClient, country, landingViewModel, model, location, snackBarVisible, false)
}

/**
 * The UriHandler comes from LocalUriHandler in settingsScreen, so the link opens outside the app
 * through the platform.
 */
fun onDevelopedByClick(uriHandler: UriHandler) {
    uriHandler.openUri(Constants.DEVELOPED_BY_URL)
}

/**
 * Back to Home, unless the stored country is the country of origin, as the top bar's back arrow.
 */
suspend fun onBackPressed(landingViewModel: LandingPagerViewModel, navController: NavController) {
    // Preferences hold string resource ids, so the stored country is compared with the id
    // R.string.country_of_origin. When the two are equal, nothing happens and the user stays on
    // this screen.
    if (landingViewModel.preferencesFlow.first().country != R.string.country_of_origin) {
        navController.navigate(Screen.HomeScreen.route)
    }
}
