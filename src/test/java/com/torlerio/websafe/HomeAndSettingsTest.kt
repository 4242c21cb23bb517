/*
 * Robolectric UI tests of the home screen, its top-bar menu and the settings screen. They run on a
 * 400 by 1000 dp window with native graphics, so app.colorAt can read real pixels. home() stores
 * prefs for a country string id and its slug, launches the app and waits for "Welcome". Settings
 * is reached through the first top-bar button, and menu() opens the last one and clicks an entry.
 * Settings changes go through app.pick. They are then checked through app.stored() and, after a
 * relaunch, through Constants.IS_RTL_DIRECTION.
 */
package com.torlerio.websafe

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.torlerio.websafe.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
class HomeAndSettingsTest {
    @get:Rule
    val app = AppRule()

    /**
     * The country id and its slug travel as a pair: Albania with "al", Kosovo with "ks", Serbia
     * with "sr", and 0 with "" for no country at all.
     */
    private fun home(country: Int = R.string.albania, slug: String = "al") {
        app.store(prefs(country = country, slug = slug))
        app.launch()
        app.waitFor("Welcome")
    }

    private fun menu(entry: String) {
        app.topBarButtons().last().performClick()
        app.waitFor(entry)
        app.compose.onNodeWithText(entry).performClick()
    }

    @Test
    fun aCardOpensItsScreenAndTheBackArrowLeavesIt() {
        home()
        // The Kosovo note must stay hidden for Albania; theKosovoNoteShowsForKosovo checks the
        // other side.
        app.compose.onNodeWithText("Content for Kosovo is not yet available in every language.").assertDoesNotExist()
        // Home has exactly two top-bar buttons: the first opens Settings and the last opens the
        // menu.
        assertEquals(2, app.topBarButtons().size)
        app.compose.onNodeWithText("I need a lawyer").performClick()
        // Waiting for "Welcome" to vanish proves the card's screen replaced home, so the next wait
        // cannot be met by a home that never left.
        app.waitUntil("the card's screen") { app.compose.onAllNodes(androidx.compose.ui.test.hasText("Welcome")).fetchSemanticsNodes().isEmpty() }
        app.waitFor("Legal aid centre Tirana")
        // On the card's screen the second top-bar button is the back arrow, and seeing "Welcome"
        // again proves it returned home.
        app.topBarButtons()[1].performClick()
        app.waitFor("Welcome")
    }

    @Test
    fun theKosovoNoteShowsForKosovo() {
        home(country = R.string.kosovo, slug = "ks")
        app.waitFor("Content for Kosovo is not yet available in every language.")
    }

    @Test
    fun theTopBarShowsItsLogoAndItsMenuOpensPortalWebsiteDonorsAndHelp() {
        home()
        // The point 200, 28 must be opaque white; 0xFFFFFFFF is written as a Long, so toInt() is
        // needed to compare it with the Int pixel.
        assertEquals(0xFFFFFFFF.toInt(), app.colorAt(200f, 28f))
        menu("Portal")
        // Portal and Website leave the app and start an intent whose data string is the page's
        // address.
        assertEquals("https://app-site.example/portal", app.nextStarted().dataString)
        menu("Website")
        assertEquals("https://app-site.example/", app.nextStarted().dataString)
        menu("Donors")
        app.onScreen("Donors")
        menu("Help")
        // Help opens a pager, and two left swipes reach the page that holds "Continue".
        repeat(2) { app.compose.onNode(hasScrollAction()).performTouchInput { swipeLeft() } }
        app.onScreen("Continue")
    }

    @Test
    fun settingsShowTheStoredChoicesAndSaveANewLanguageAndCountry() {
        home()
        app.topBarButtons().first().performClick()
        app.waitFor("Settings")
        // Each value that home() stored must be shown back as the current choice of its dropdown.
        listOf("English", "Albania", "Male", "18 to 30", "Alone").forEach { app.onScreen(it) }
        app.pick("English", "Arabic")
        app.pick("Albania", "Serbia")
        app.onScreen("CONTINUE").performClick()
        app.waitFor("Welcome")
        // The slug must change with the country, from "al" to "sr", and the language must change
        // to Arabic.
        app.waitUntil("the new choices stored") { app.stored().run { Triple(language, country, countrySlug) } == Triple(R.string.arabic, R.string.serbia, "sr") }
        // Home reads the language that may still be on its way to the store; the next start shows it applied.
        app.activity!!.finish()
        // The flag is cleared before the relaunch, so the assertion can only pass if the new start
        // set it again from the stored Arabic.
        Constants.IS_RTL_DIRECTION = false
        app.launch()
        app.waitFor("Welcome")
        assertTrue(Constants.IS_RTL_DIRECTION)
    }

    @Test
    fun settingsWarnAboutTheCountryOfOriginAndLinkTheDeveloper() {
        home()
        app.topBarButtons().first().performClick()
        app.waitFor("Settings")
        app.onScreen("Developed by").performClick()
        assertEquals(Constants.DEVELOPED_BY_URL, app.nextStarted().dataString)
        // Choosing "Country of origin" and continuing raises a dialog, and Settings stays beneath
        // it instead of saving and going home.
        app.pick("Albania", "Country of origin")
        app.onScreen("CONTINUE").performClick()
        app.waitFor(isDialog())
        app.compose.onNodeWithText("Settings").assertExists()
    }

    @Test
    fun continueWithNoCountryStaysInSettings() {
        // A country is left unpicked when the landing steps are swiped past.
        home(country = 0, slug = "")
        app.topBarButtons().first().performClick()
        app.waitFor("Settings")
        app.onScreen("CONTINUE").performClick()
        // Ten empty waits give any navigation time to happen, so a CONTINUE still on screen proves
        // the screen did not leave.
        repeat(10) { app.waitUntil("a frame") { true } }
        app.onScreen("CONTINUE")
    }

    @Test
    fun getMyLocationFillsTheCountryOrAsksToTurnItOn() {
        home(country = R.string.serbia, slug = "sr")
        app.topBarButtons().first().performClick()
        app.waitFor("Settings")
        app.pick("English", "Arabic")
        // With no location, the prompt appears; given these coordinates, the country becomes
        // Albania in place of Serbia.
        app.getMyLocation(null)
        app.waitFor("Please turn on your device location")
        app.getMyLocation(41.33, 19.82)
        app.onScreen("Albania")
        app.compose.onNodeWithText("Serbia").assertDoesNotExist()
        // The snackbar redrew the screen; the language just picked stays.
        app.onScreen("Arabic")
        app.compose.onNodeWithText("English").assertDoesNotExist()
    }
}
