/*
 * Drives each home card's content screen end to end. Every test stores preferences for a country
 * and language, launches the app, taps a card, and checks what the page served by AppRule's
 * ContentServer turns into. That covers texts, tables, link taps that start dial, browser or email
 * activities, dialogs, a WebView map and an error message. Native graphics and a 400 by 1000 dp
 * window give real pixels and room for long pages. The slug passed to open() changes what the
 * pages show; for example, "bs" with Bosnia leads to the map pages.
 */
package com.torlerio.websafe

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
class ContentScreensTest {
    @get:Rule
    val app = AppRule()

    /**
     * Preferences go in before launch(), so the app starts straight on the home cards in that
     * country and language.
     */
    private fun open(card: String, slug: String = "al", country: Int = R.string.albania, language: Int = R.string.english) {
        app.store(prefs(language = language, country = country, slug = slug))
        app.launch()
        app.waitFor(card)
        // onNodeWithText fails if the card's text matches more than one node, so this relies on
        // the home grid showing each card once.
        app.compose.onNodeWithText(card).performClick()
    }

    /**
     * Substring matching over the unmerged tree finds text inside longer strings or merged nodes;
     * onNode still requires exactly one match.
     */
    private fun node(text: String) = app.compose.onNode(hasText(text, substring = true), useUnmergedTree = true)

    private fun assertOpened(uri: String) = assertEquals(uri, app.nextStarted().dataString)

    /** Taps the middle of part inside a text, where ClickableText finds the link's annotation. */
    private fun tapText(text: SemanticsNodeInteraction, part: String) {
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the text's current layout.
        text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val layout = layouts.first()
        // The offset is the middle character of part. For "how to apply", which is twelve
        // characters long, it is the start index plus 6.
        val box = layout.getBoundingBox(layout.layoutInput.text.indexOf(part) + part.length / 2)
        text.performTouchInput { click(box.center) }
    }

    /** Clickable nodes with no text below the given one: image thumbnails and icons. */
    private fun clickablesBelow(text: String): List<SemanticsNodeInteraction> {
        val top = node(text).fetchSemanticsNode().boundsInRoot.top
        val nodes = app.compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        // A text node carries SemanticsProperties.Text, whose key is named "Text", so the filter
        // keeps icons and images. Ordering by top puts them in reading order down the page.
        return nodes.fetchSemanticsNodes().indices.map { nodes[it] }
            .filter { it.fetchSemanticsNode().boundsInRoot.top > top && it.fetchSemanticsNode().config.none { e -> e.key.name == "Text" } }
            .sortedBy { it.fetchSemanticsNode().boundsInRoot.top }
    }

    @Test
    fun needHelpShowsCallCardsThatDialAndItsTable() {
        open("I need help urgently")
        app.waitFor("POLICE")
        node("Migrant helpline Albania").assertExists()
        // Tapping the number starts the dial activity that nextStarted() then returns.
        node("129").performClick()
        val dial = app.nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:129", dial.dataString)
    }

    @Test
    fun whatCanYouExpectShowsTheTextWithLinksAndOpensAVideo() {
        open("What can you expect if you are irregularly in the country")
        app.waitFor(hasText("your rights in Albania", substring = true))
        tapText(node("Without papers in Albania"), "your rights in Albania")
        assertOpened("https://rights.example/al")
        val thumbnails = clickablesBelow("Without papers in Albania")
        assertEquals(2, thumbnails.size)
        // With no thumbnail loaded, the play image still shows on the white page.
        val video = thumbnails[0].fetchSemanticsNode().boundsInRoot
        assertNotEquals(0xFFFFFFFF.toInt(), app.colorAt(video.center.x, video.center.y))
        thumbnails[0].performClick()
        app.waitFor(isDialog())
    }

    @Test
    fun feelScaredShowsTheTextWithLinksAndTheTable() {
        open("I feel scared, abused and exploited")
        app.waitFor(hasText("Your passport is taken"))
        node("Forced labour").assertExists()
        tapText(node("Someone keeps your documents"), "anti-trafficking office")
        assertOpened("https://protect.example/al")
    }

    @Test
    fun needAssistanceShowsTheRepeaterWithItsActions() {
        open("I need assistance")
        app.waitFor(hasText("Places to sleep and eat in Albania"))
        app.compose.onNodeWithText("Shelter", useUnmergedTree = true).assertExists()
        node("Housing and food").assertExists()
        node("shelter.example/al").performClick()
        assertOpened("https://shelter.example/al")
        node("+355 800 400").performClick()
        assertOpened("tel:+355 800 400")
        node("shelter-al@shelter.example").performClick()
        // The started activity carries the email intent in EXTRA_INTENT, as a chooser does, so the
        // address is read from the inner intent.
        val email = app.nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("shelter-al@shelter.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The first clickable under the place's name opens its details.
        clickablesBelow("Shelter Tirana").first().performClick()
        app.waitFor("Open on weekdays only")
    }

    @Test
    fun needAssistanceInBosniaShowsTheMapPage() {
        open("I need assistance", slug = "bs", country = R.string.bih)
        // The map loads inside the app, so the test waits for a WebView in the view tree instead
        // of a started activity.
        app.waitUntil("the map page") { webView() != null }
        assertEquals(
            "https://assistance-portal.example/ba/i-need-assistance-bs/map-a1?lang=",
            shadowOf(webView()).lastLoadedUrl
        )
    }

    private fun webView(): WebView? {
        // Searches the view tree depth first and returns the first WebView it finds.
        fun search(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { search(group.getChildAt(it)) } }
        return search(app.activity!!.window.decorView)
    }

    @Test
    fun needALawyerShowsTheTextAndTable() {
        open("I need a lawyer")
        app.waitFor(hasText("Free legal aid is available in Albania.", substring = true))
        node("Legal aid centre Tirana").assertExists()
        node("Asylum and residence law").assertExists()
    }

    @Test
    fun needALawyerInBosniaOpensTheMap() {
        open("I need a lawyer", slug = "bs", country = R.string.bih)
        // Unlike the assistance map, this one leaves the app, so it shows up as a started
        // activity.
        assertOpened("https://app-site.example/ba/i-need-a-lawyer-bs/map-a2?lang=")
    }

    @Test
    fun goHomeShowsTextTableCardsAndImages() {
        open("I want to go home")
        app.waitFor(hasText("Return office Tirana"))
        // Each row's card comes under the one before.
        val first = node("return.example/al/contact").fetchSemanticsNode().boundsInRoot
        assertTrue(node("Return office Durres").fetchSemanticsNode().boundsInRoot.top > first.bottom)
        tapText(node("Assisted voluntary return"), "Apply for return")
        assertOpened("https://return.example/al")
        node("return.example/al/contact").performClick()
        assertOpened("https://return.example/al/contact")
        // The first row's info icon, then the page's image once it has loaded from the stand-in.
        clickablesBelow("Return office Tirana")[1].performClick()
        app.waitFor(isPopup())
        app.waitUntil("the image") { clickablesBelow("Return office Tirana").size == 5 }
        clickablesBelow("Return office Tirana").last().performClick()
        app.waitFor(isDialog())
    }

    @Test
    fun applyForAsylumShowsBothTextsTheHeadlineAndBothTables() {
        open("I want to apply for asylum")
        app.waitFor(hasText("National institutions of Albania"))
        node("Asylum office Tirana").assertExists()
        node("Refugee support Tirana").assertExists()
        tapText(node("The procedure is free"), "your rights")
        assertOpened("https://asylum.example/al/rights")
        tapText(node("You can ask for asylum"), "how to apply")
        assertOpened("https://asylum.example/al")
    }

    @Test
    fun latestNewsShowsTheCategorysPostsThatOpenTheirLink() {
        open("Read latest news")
        app.waitFor(hasText("New helpline for migrants"))
        node("Shelters open for winter").assertExists()
        // A post without featured media shows too.
        node("Office hours over the holidays").assertExists()
        // A post outside the category is left out of the list.
        node("Staff news").assertDoesNotExist()
        node("New helpline for migrants").performClick()
        assertOpened("https://news.example/new-helpline-for-migrants")
    }

    @Test
    fun pagesComeInTheStoredLanguage() {
        open("I need help urgently", language = R.string.arabic)
        // The same page's heading comes in Arabic once Arabic is stored.
        app.waitFor(hasText("الشرطة"))
    }

    /** Goes back to the home menu with the top bar's back arrow and opens another card. */
    private fun openFromHome(card: String) {
        // Index 1 is the back arrow in topBarButtons' left-to-right order, with Settings at index
        // 0.
        app.topBarButtons()[1].performClick()
        app.waitFor(card)
        app.compose.onNodeWithText(card).performClick()
    }

    @Test
    fun aPageTheSiteLacksShowsAnErrorInsteadOfCrashing() {
        // Slug "mn" has no such pages on the server, so the screen must settle on the error text.
        // Zero spinners shows that loading ended rather than hung.
        open("I need help urgently", slug = "mn", country = R.string.montenegro)
        app.waitFor(hasText("Nothing was found for this page."))
        app.compose.onAllNodes(app.spinner).assertCountEquals(0)
        openFromHome("I feel scared, abused and exploited")
        app.waitFor(hasText("Nothing was found for this page."))
        app.compose.onAllNodes(app.spinner).assertCountEquals(0)
    }

    @Test
    fun pagesWithoutATextOrATableShowWhatTheyHave() {
        // With slug "nm" the pages lack a text or a table, so each card is checked for the part it
        // does have.
        open("I need help urgently", slug = "nm", country = R.string.north_macedonia)
        app.waitFor("POLICE")
        listOf(
            "I feel scared, abused and exploited" to "anti-trafficking office in North Macedonia",
            "I need a lawyer" to "Legal aid centre Skopje",
            "I want to go home" to "Return office Skopje",
            "I want to apply for asylum" to "National institutions of North Macedonia"
        ).forEach { (card, text) ->
            openFromHome(card)
            app.waitFor(hasText(text, substring = true))
        }
    }
}
