/*
 * Robolectric tests, with no screen, of DropdownViewModel's item lists and country lookup, and of
 * LandingPagerViewModel's saving, dropdown states and language rules. The DataStore is emptied
 * before each test because it carries over from one test to the next. The view models are built
 * fresh with each test instance.
 */
package com.torlerio.websafe

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.data.preferences.getDataStore
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.presentation.landing.components.screens.getCountry
import com.torlerio.websafe.presentation.landing.dropdown.DropdownModel
import com.torlerio.websafe.presentation.landing.dropdown.DropdownState
import com.torlerio.websafe.presentation.landing.dropdown.DropdownViewModel
import com.torlerio.websafe.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The rules behind the dropdowns: their items, what a choice stores, and what a language turns into. */
@RunWith(RobolectricTestRunner::class)
class ChoicesRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val manager = PreferencesManager(context)
    /**
     * JUnit makes a new instance for each test, so every test gets a LandingPagerViewModel whose
     * dropdown states all start as INITIAL.
     */
    private val landing = LandingPagerViewModel(manager)
    private val dropdowns = DropdownViewModel()

    @Before
    fun emptyStore() = runBlocking<Unit> { getDataStore(context).edit { it.clear() } }

    private fun names(type: Int) = dropdowns.getItems(type).map { context.getString(it.name!!) }

    @Test
    fun dropdownsListTheirItemsAndAnUnknownCountryCodeFallsBackToTheCountryOfOrigin() {
        assertEquals(8, names(Constants.DROPDOWN_LANGUAGE).size)
        assertEquals(
            listOf("Albania", "Bosnia and Herzegovina", "Montenegro", "North Macedonia", "Serbia", "Country of origin"),
            names(Constants.DROPDOWN_COUNTRY)
        )
        assertEquals(listOf("Male", "Female", "Not important"), names(Constants.DROPDOWN_GENDER))
        assertEquals(listOf("Under 14", "15 to 17", "18 to 30", "31 or above", "Not important"), names(Constants.DROPDOWN_AGE))
        assertEquals(listOf("Alone", "With family", "With relatives", "With a group", "Not important"), names(Constants.DROPDOWN_TRAVELING))
        // A listed code gives that country's full item, here Serbia with slug "sr". A code not in
        // the list, such as "SR", falls back to the country-of-origin item, built with 0 first and
        // no image or codes.
        assertEquals(DropdownModel(null, R.string.serbia, R.drawable.serbia, "sr", "RS"), dropdowns.getCountryItem("RS"))
        assertEquals(R.string.montenegro, dropdowns.getCountryItem("ME").name)
        assertEquals(DropdownModel(0, R.string.country_of_origin, null, null, null), dropdowns.getCountryItem("SR"))
        // getCountry also knows "XK", which has no entry in the dropdown's country list.
        assertEquals(
            listOf(R.string.kosovo, R.string.montenegro, R.string.serbia, R.string.country_of_origin),
            listOf("XK", "ME", "RS", "SR").map { getCountry(it) }
        )
    }

    @Test
    fun aChoiceIsStoredUnderItsDropdownAsItsNameWithTheCountrysSlug() {
        // The literal types 1 to 5 follow the order language, country, gender, age, traveling, as
        // the expected list shows.
        landing.saveDataInDataStore(context, 1, dropdowns.getLanguages()[1])
        landing.saveDataInDataStore(context, 2, dropdowns.getCountries()[4])
        landing.saveDataInDataStore(context, 3, dropdowns.getGender()[1])
        landing.saveDataInDataStore(context, 4, dropdowns.getAges()[0])
        landing.saveDataInDataStore(context, 5, dropdowns.getTraveling()[3])
        val expected = listOf(R.string.arabic, R.string.serbia, R.string.female, R.string.under_14, R.string.with_group, "sr")
        var stored: List<Any> = emptyList()
        // Saving finishes asynchronously, so the store is polled up to 100 times, about two
        // seconds of sleeps, with the main looper idled each round. If it never matches, the final
        // assert shows the last read.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            stored = runBlocking { manager.preferencesFlow.first() }.run { listOf(language, country, gender, age, traveling, countrySlug) }
            if (stored == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, stored)
    }

    @Test
    fun eachDropdownKeepsItsOwnState() {
        landing.setDropdownState(Constants.DROPDOWN_AGE, DropdownState.NONE_SELECTED)
        landing.setDropdownState(Constants.DROPDOWN_TRAVELING, DropdownState.SELECTED)
        // Only types 4 and 5 were set, so types 1 to 3 stay INITIAL.
        assertEquals(
            listOf(DropdownState.INITIAL, DropdownState.INITIAL, DropdownState.INITIAL, DropdownState.NONE_SELECTED, DropdownState.SELECTED),
            (1..5).map { landing.getDropdownState(it) }
        )
    }

    @Test
    fun languagesGiveTheirCodesAndTheRightToLeftOnesTurnTheLayout() {
        val rightToLeft = dropdowns.getLanguages().map { context.getString(it.name!!) }.associateWith {
            // Each language is applied before its pair is read, so the pair holds the flag as that
            // language left it.
            landing.localization(context, it)
            landing.getLanguageParameter(it, context) to Constants.IS_RTL_DIRECTION
        }
        assertEquals(
            mapOf(
                "English" to ("en" to false), "Arabic" to ("ar" to true), "Urdu" to ("ur" to true),
                "Pashto" to ("ps" to true), "Dari" to ("ira" to true), "Bengali" to ("bn" to false),
                "Tamil" to ("ta" to false), "Kurdish" to ("ku" to true)
            ),
            rightToLeft
        )
    }

    @Test
    fun theStoredLanguageGivesTheContentSitesLanguage() {
        // 0 for no language and English both give an empty site language, while Dhari gives "fa".
        val slugs = listOf(0, R.string.english, R.string.arabic, R.string.dhari, R.string.tamil).map {
            runBlocking {
                manager.updateLanguage(it)
                manager.getSlugLanguage(context)
            }
        }
        assertEquals(listOf("", "", "ar", "fa", "ta"), slugs)
        // Tamil was the last language stored in the loop above, so it is what the language
        // dropdown reads back.
        assertEquals(R.string.tamil, runBlocking(Dispatchers.IO) { landing.getDataFromDataStore(Constants.DROPDOWN_LANGUAGE) })
    }
}
