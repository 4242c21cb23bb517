package com.torlerio.websafe

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torlerio.websafe.data.model.DevicePreferences
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.data.preferences.getDataStore
import com.torlerio.websafe.util.Constants
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * Starts MainActivity the way the launcher does, over preferences the test stores first, and waits
 * for what the screen shows. The DataStore outlives a Robolectric test, so it is emptied before each.
 */
class AppRule : TestRule {
    val compose: ComposeTestRule = createEmptyComposeRule(StandardTestDispatcher())
    val context: Context get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    private val reset = object : ExternalResource() {
        override fun before() {
            runBlocking { getDataStore(context).edit { it.clear() } }
            Constants.IS_RTL_DIRECTION = false
            Constants.SKIP_LANDING_PAGE = false
            Constants.IS_COUNTRY_OF_ORIGIN.value = false
            Locale.setDefault(Locale.ENGLISH)
        }

        override fun after() {
            scenario?.close()
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(reset).around(compose).apply(base, description)

    /** Stores what the landing steps would: resource ids, the country's slug and skip-landing. */
    fun store(prefs: DevicePreferences) = runBlocking {
        val manager = PreferencesManager(context)
        manager.updateLanguage(prefs.language)
        manager.updateCountry(prefs.country, prefs.countrySlug)
        manager.updateGender(prefs.gender)
        manager.updateAge(prefs.age)
        manager.updateTraveling(prefs.traveling)
        manager.updateSkipLandingPage(prefs.skipLandingPage)
    }

    fun stored(): DevicePreferences = runBlocking { PreferencesManager(context).preferencesFlow.first() }

    fun launch(): ActivityScenario<MainActivity> {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch<MainActivity>(intent).also { scenario = it }
    }

    fun waitFor(text: String, timeout: Long = 10_000) = waitFor(hasText(text), timeout)

    /** Lets frames, the main looper and background reads run until a node matches. */
    fun waitFor(matcher: SemanticsMatcher, timeout: Long = 10_000) = waitUntil("$matcher", timeout) {
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitUntil(what: String, timeout: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (true) {
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what on\n" + compose.onRoot(useUnmergedTree = true).printToString()
            }
            Thread.sleep(20)
        }
    }
}

fun prefs(
    language: Int = R.string.english,
    country: Int = R.string.albania,
    slug: String = "al",
    skipLanding: Boolean = true
) = DevicePreferences(language, country, R.string.male, R.string.eighteen_to, R.string.alone, skipLanding, slug)
