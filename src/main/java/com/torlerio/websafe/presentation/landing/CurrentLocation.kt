/*
 * Works out which listed country the device is in. CurrentLocation checks and requests the fine or
 * coarse location permission, and turns a Location into a country code with the platform Geocoder
 * in English. getLastLocation does nothing until that permission is granted, so the request has to
 * come first. It then fetches the fused provider's last location. In the asynchronous success
 * listener it maps the code to a dropdown item and writes the item's name into the shared hint.
 * With save, it also stores the item the way a dropdown pick is stored.
 */
package com.torlerio.websafe.presentation.landing

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.torlerio.websafe.presentation.landing.dropdown.DropdownState
import com.torlerio.websafe.presentation.landing.dropdown.DropdownViewModel
import com.torlerio.websafe.util.Constants
import java.util.Locale

/**
 * The location permission and the country code of a device location.
 */
class CurrentLocation {

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Either permission is enough, so a device that granted only coarse location counts as
     * granted.
     */
    fun isPermissionGranted(context: Context): Boolean = permissions.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for the location permission unless it is granted; the answer comes back to the activity.
     */
    fun requestPermission(context: Context) {
        if (!isPermissionGranted(context)) {
            // The context must be an Activity, as the cast requires. REQUEST_CODE goes with the
            // request so the result callback can tell this request apart.
            ActivityCompat.requestPermissions(context as Activity, permissions, REQUEST_CODE)
        }
    }

    /**
     * The country code the platform geocoder gives for the location, or null when it knows none.
     */
    @Suppress("DEPRECATION")
    fun getCountryCode(context: Context, location: Location): String? =
        Geocoder(context, Locale.ENGLISH).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.countryCode

    companion object {
        const val REQUEST_CODE = 100
    }
}

/**
 * Reads the device's last known location, turns it into a country and selects that country in the
 * country dropdown whose text is hint. With save the choice is also stored, as a dropdown pick is;
 * without it the caller saves it. No location, or one in no known country, shows the snackbar.
 */
@SuppressLint("MissingPermission")
fun getLastLocation(
    context: Context,
    fusedLocationProviderClient: FusedLocationProviderClient,
    hint: MutableState<String>,
    landingViewModel: LandingPagerViewModel,
    dropdownViewModel: DropdownViewModel,
    location: CurrentLocation,
    snackBarVisible: MutableState<Boolean>,
    save: Boolean
) {
    if (!location.isPermissionGranted(context)) return
    fusedLocationProviderClient.lastLocation.addOnSuccessListener { lastLocation: Location? ->
        val countryCode = lastLocation?.let { location.getCountryCode(context, it) }
        if (countryCode == null) {
            snackBarVisible.value = true
            return@addOnSuccessListener
        }
        // A code outside the list still gives an item. The tests show "SR" returning the
        // country-of-origin item, built with 0 first, while "RS" gives Serbia with null in that
        // place.
        val country = dropdownViewModel.getCountryItem(countryCode)
        hint.value = context.getString(country.name!!)
        if (save) {
            landingViewModel.saveDataInDataStore(context, Constants.DROPDOWN_COUNTRY, country)
            landingViewModel.setDropdownState(Constants.DROPDOWN_COUNTRY, DropdownState.SELECTED)
            // Only an item whose id is 0 sets the flag; any other id, null included, clears it.
            Constants.IS_COUNTRY_OF_ORIGIN.value = country.id == 0
        }
    }
}
