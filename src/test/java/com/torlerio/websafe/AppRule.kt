/*
 * JUnit rule that runs the real app under Robolectric with Compose's test tools. Its reset rule
 * sits outside the compose rule. Before each test, reset empties the DataStore, restores the app's
 * global flags and the default locale, points websafe.baseUrl at the ContentServer, and gives Coil
 * an HTTP client that fails at once for any host but the local one. After each test, it closes the
 * activity and stops the server. A test stores preferences, then launches, then drives the screen
 * with onScreen, pick and the wait helpers; these step the compose clock one frame at a time and
 * poll.
 */
package com.torlerio.websafe

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import com.torlerio.websafe.data.model.DevicePreferences
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.data.preferences.getDataStore
import com.torlerio.websafe.util.Constants
import java.io.IOException
import java.nio.file.Paths
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import standin.ShadowCountryGeocoder

/**
 * Starts MainActivity the way the launcher does, over preferences the test stores first, and waits
 * for what the screen shows. The DataStore outlives a Robolectric test, so it is emptied before each.
 */
class AppRule : TestRule {
    /**
     * The empty rule hosts nothing itself; it sees whatever MainActivity composes once launch()
     * starts it.
     */
    val compose: ComposeTestRule = createEmptyComposeRule(StandardTestDispatcher())
    val context: Context get() = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * The server is created on first use, which is before() asking for its base URL, so after()
     * always stops that same server.
     */
    val content by lazy { ContentServer(0, Paths.get("stubs/content")) }

    private val reset = object : ExternalResource() {
        override fun before() {
            runBlocking { getDataStore(context).edit { it.clear() } }
            Constants.IS_RTL_DIRECTION = false
            Constants.SKIP_LANDING_PAGE = false
            // These globals change while the app runs, as the language test shows with
            // IS_RTL_DIRECTION. Resetting them makes each test start left-to-right, with the
            // landing shown and no country of origin.
            Constants.IS_COUNTRY_OF_ORIGIN.value = false
            Locale.setDefault(Locale.ENGLISH)
            System.setProperty("websafe.baseUrl", content.baseUrl())
            // Images load from the content stand-in only; any other host fails at once.
            Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient {
                OkHttpClient.Builder().addInterceptor { chain ->
                    if (chain.request().url.host != "127.0.0.1") throw IOException("offline: ${chain.request().url}")
                    chain.proceed(chain.request())
                }.build()
            }.build())
        }

        override fun after() {
            scenario?.close()
            content.stop()
        }
    }

    /**
     * reset is the outer rule, so its before() runs ahead of the compose rule and its after() runs
     * once that rule is done.
     */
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

    /**
     * Taps "Get my location" on a device that grants the permission, knows Albania's area and is at
     * the given place, or nowhere.
     */
    fun getMyLocation(latitude: Double?, longitude: Double = 0.0) {
        // Fine location alone satisfies CurrentLocation.isPermissionGranted, which accepts either
        // permission.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowCountryGeocoder.addCountry("AL", 39.6, 19.2, 42.7, 21.1)
        // With a null latitude no location is simulated, so the device has none to report.
        if (latitude != null) {
            shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply {
                    this.latitude = latitude
                    this.longitude = longitude
                    time = System.currentTimeMillis()
                }
            )
        }
        onScreen("Get my location").performClick()
    }

    /**
     * Picks an item from the dropdown on the screen that shows the given text, and waits until the
     * store holds what the pick saves, as a person's next tap would.
     */
    fun pick(dropdown: String, item: String, saved: (DevicePreferences) -> Boolean = { true }) {
        onScreen(dropdown).performClick()
        waitFor(item)
        compose.onNodeWithText(item).performClick()
        waitUntil("the menu to close") { compose.onAllNodes(isPopup()).fetchSemanticsNodes().isEmpty() }
        // The default predicate is true at once, so a call without one only waits for the menu to
        // close.
        waitUntil("$item saved") { saved(stored()) }
    }

    /** The next activity the app started, once it has started one: a dialer, a browser, an email. */
    fun nextStarted(): Intent {
        val shadow = shadowOf(context as Application)
        waitUntil("a started activity") { shadow.peekNextStartedActivity() != null }
        // peekNextStartedActivity leaves the intent queued and nextStartedActivity removes it, so
        // each call returns the next started activity in order.
        return shadow.nextStartedActivity
    }

    fun stored(): DevicePreferences = runBlocking { PreferencesManager(context).preferencesFlow.first() }

    fun launch(): ActivityScenario<MainActivity> {
        // The launcher intent starts MainActivity as a tap on the app icon would; the !! fails if
        // the package has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch<MainActivity>(intent).also { scenario = it }
    }

    val activity: MainActivity?
        get() {
            var current: MainActivity? = null
            scenario?.onActivity { current = it }
            return current
        }

    /** The node matching that lies on the screen; the pagers compose their neighbour pages off it. */
    fun onScreen(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // A node counts as on screen when it has width and lies wholly between the window's left
        // and right edges. With a 1080 px window, a neighbour page's copy at left 1080 and right
        // 2160 fails the right-edge test.
        var index = -1
        waitUntil("$matcher on the screen") {
            val width = activity!!.window.decorView.width
            index = compose.onAllNodes(matcher).fetchSemanticsNodes()
                .indexOfFirst { it.boundsInWindow.width > 0 && it.boundsInWindow.left >= 0 && it.boundsInWindow.right <= width }
            index >= 0
        }
        // The match is fetched again by the same index, so the node order must not change between
        // the two queries.
        return compose.onAllNodes(matcher)[index]
    }

    fun onScreen(text: String) = onScreen(hasText(text))

    /** A loading spinner. */
    val spinner = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    /** The top bar's icon buttons from left to right: Settings, back (on sub-screens), menu. */
    fun topBarButtons(): List<SemanticsNodeInteraction> {
        val nodes = compose.onAllNodes(hasClickAction())
        // The 56 is compared with window pixels, so this keeps clickable nodes that end within 56
        // px of the top, ordered left to right.
        return nodes.fetchSemanticsNodes().withIndex().filter { it.value.boundsInWindow.bottom <= 56f }
            .sortedBy { it.value.boundsInWindow.left }.map { nodes[it.index] }
    }

    /** The window drawn as the screen shows it. */
    fun screenshot(): Bitmap {
        val view = activity!!.window.decorView
        // The bitmap is ARGB_8888 at the decor view's size. It only gets real pixels in
        // Robolectric's native graphics mode, which ContentScreensTest sets.
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    fun colorAt(x: Float, y: Float): Int = screenshot().getPixel(x.toInt(), y.toInt())

    fun waitFor(text: String, timeout: Long = 10_000) = waitFor(hasText(text), timeout)

    /** Lets frames, the main looper and background reads run until a node matches. */
    fun waitFor(matcher: SemanticsMatcher, timeout: Long = 10_000) = waitUntil("$matcher", timeout) {
        // The unmerged tree lets text inside buttons and other merged nodes match.
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitUntil(what: String, timeout: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (true) {
            // Each round advances one frame and waits for idle, so queued compositions, effects
            // and main-looper work run before the check.
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what on\n" + compose.onAllNodes(isRoot(), true).run {
                    fetchSemanticsNodes().indices.joinToString("\n") { get(it).printToString() }
                }
            }
            // The 20 ms sleep gives real time to work off the main thread, such as DataStore reads
            // and the ContentServer. The timeout is wall-clock time, 10 000 ms by default.
            Thread.sleep(20)
        }
    }
}

/**
 * Default preferences for English and Albania with slug "al". skipLanding true is what lets the
 * content tests find the home cards right after launch().
 */
fun prefs(
    language: Int = R.string.english,
    country: Int = R.string.albania,
    slug: String = "al",
    skipLanding: Boolean = true
) = DevicePreferences(language, country, R.string.male, R.string.eighteen_to, R.string.alone, skipLanding, slug)
