/*
 * Checks the first screen. With nothing stored, the walkthrough's "OK" shows and the language step
 * does not. With prefs() stored, home shows "Welcome" and all eight cards by their titles.
 */
package com.torlerio.websafe

import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun newUserStartsOnTheInstructionWalkthrough() {
        app.launch()
        app.waitFor("OK")
        app.compose.onNodeWithText("Select your language").assertDoesNotExist()
    }

    @Test
    fun returningUserStartsOnHomeWithTheCards() {
        app.store(prefs())
        app.launch()
        app.waitFor("Welcome")
        listOf(
            "I need help urgently", "What can you expect if you are irregularly in the country",
            "I feel scared, abused and exploited", "I need assistance", "I need a lawyer",
            "I want to go home", "I want to apply for asylum", "Read latest news"
        ).forEach { app.compose.onNodeWithText(it).assertExists() }
    }
}
