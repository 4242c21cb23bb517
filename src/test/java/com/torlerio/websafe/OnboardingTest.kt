/*
 * Robolectric UI tests of a first start: the instruction walkthrough, then the landing steps for
 * language, country and gender, ending on home. walkthroughToTheEnd swipes the pager twice to the
 * page that shows Next. toStep launches the app and walks to the country step, or with step 3 on
 * to the gender step, optionally picking another language on the way. The predicates passed to
 * app.pick read the stored prefs. borderOf tells the country step's error state by comparing a
 * pixel with the Material light error colour.
 */
package com.torlerio.websafe

import android.util.LayoutDirection
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.material.lightColors
import com.torlerio.websafe.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class OnboardingTest {
    @get:Rule
    val app = AppRule()

    /**
     * This is the error colour of Material's default light palette as an ARGB Int, the same form
     * that colorAt returns.
     */
    private val error = lightColors().error.toArgb()

    private fun walkthroughToTheEnd() {
        app.waitFor("OK")
        repeat(2) { app.compose.onNode(hasScrollAction()).performTouchInput { swipeLeft() } }
        app.onScreen("Next")
    }

    private fun toStep(step: Int, language: String = "English") {
        app.launch()
        walkthroughToTheEnd()
        app.onScreen("Next").performClick()
        app.waitFor("Select your language")
        // English is the value already shown, so it is picked only when another language is
        // wanted.
        if (language != "English") app.pick("English", language) { it.language != R.string.english }
        app.onScreen("CONTINUE").performClick()
        app.onScreen("Select country")
        // Any step other than 3 stops at the country step.
        if (step == 3) {
            app.pick("Select", "Albania") { it.country == R.string.albania }
            app.onScreen("CONTINUE").performClick()
            app.onScreen("Select your gender")
        }
    }

    /** The colour of the left border of the dropdown box that shows text. */
    private fun borderOf(text: String): Int {
        val box = app.onScreen(text).fetchSemanticsNode().boundsInWindow
        return app.colorAt(box.left, box.center.y)
    }

    @Test
    fun walkthroughEndsWithItsButtonWordAndNextOpensTheLandingSteps() {
        app.launch()
        app.waitFor("OK")
        // Next is missing on the first walkthrough page and only shows after the two swipes.
        app.compose.onNodeWithText("Next").assertDoesNotExist()
        walkthroughToTheEnd()
        app.onScreen("OK")
        app.onScreen("Next").performClick()
        app.onScreen("Select your language")
    }

    @Test
    fun languageStepListsTheLanguagesSavesTheChoiceAndTurnsRightToLeft() {
        app.launch()
        walkthroughToTheEnd()
        app.onScreen("Next").performClick()
        app.onScreen("English").performClick()
        // All seven languages must be listed once the English dropdown is open.
        listOf("Arabic", "Urdu", "Pashto", "Dari", "Bengali", "Tamil", "Kurdish").forEach {
            app.compose.onNodeWithText(it).assertExists()
        }
        app.compose.onNodeWithText("Arabic").performClick()
        app.waitUntil("Arabic saved") { app.stored().language == R.string.arabic }
        app.onScreen("CONTINUE").performClick()
        app.onScreen("Select country")
        // Picking Arabic flips both the app's constant and the activity's layout direction to
        // right-to-left.
        assertTrue(Constants.IS_RTL_DIRECTION)
        assertEquals(LayoutDirection.RTL, app.activity!!.resources.configuration.layoutDirection)
    }

    @Test
    fun countryStepWantsACountryWarnsAboutTheCountryOfOriginAndStoresTheSlug() {
        toStep(2)
        // The border is not red before CONTINUE is pressed. Pressing it with no country picked
        // turns the border red and keeps the step.
        assertNotEquals(error, borderOf("Select"))
        app.onScreen("CONTINUE").performClick()
        app.waitUntil("the red border") { borderOf("Select") == error }

        // The "Country of origin" entry brings up a dialog. Tapping its link starts an intent for
        // that address, and Cancel closes the dialog back on the country step.
        app.pick("Select", "Country of origin")
        app.onScreen("CONTINUE").performClick()
        app.waitFor(isDialog())
        app.compose.onNodeWithText("https://www.migrantresources.org/").performClick()
        assertEquals("https://www.migrantresources.org/", app.nextStarted().dataString)
        app.compose.onNodeWithText("Cancel").performClick()
        app.waitUntil("the dialog to close") { app.compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        app.onScreen("Select country")

        // After Cancel the dropdown shows "Country of origin", so that is the label to pick from.
        app.pick("Country of origin", "Albania") { it.country == R.string.albania }
        app.onScreen("CONTINUE").performClick()
        app.onScreen("Select your gender")
        assertEquals(R.string.albania to "al", app.stored().let { it.country to it.countrySlug })
    }

    @Test
    fun lastStepGoesHomeAndTheNextStartSkipsTheLandingInTheChosenLanguage() {
        toStep(3, language = "Arabic")
        app.pick("Select", "Female") { it.gender == R.string.female }
        app.onScreen("CONTINUE").performClick()
        app.waitFor("Welcome")
        // Finishing the gender step must store skipLandingPage, which the relaunch below relies
        // on.
        app.waitUntil("the landing marked done") { app.stored().skipLandingPage }

        app.activity!!.finish()
        // The flag is cleared so the relaunch must set it from the stored Arabic, and a missing
        // "OK" proves the walkthrough was skipped.
        Constants.IS_RTL_DIRECTION = false
        app.launch()
        app.waitFor("Welcome")
        assertTrue(Constants.IS_RTL_DIRECTION)
        app.compose.onNodeWithText("OK").assertDoesNotExist()
    }

    @Test
    fun getMyLocationAsksToTurnItOnOrSelectsAndStoresTheCountry() {
        toStep(2)
        app.getMyLocation(null)
        app.waitFor("Please turn on your device location")
        app.getMyLocation(41.33, 19.82)
        app.onScreen("Albania")
        // Here the located country is stored with its slug at once, with no CONTINUE pressed.
        app.waitUntil("the country stored") { app.stored().run { country to countrySlug } == (R.string.albania to "al") }
    }
}
