/*
 * Robolectric tests of HelperClass and HtmlHelperClass. They use a created Activity context so
 * that the intents these classes start can be read back through shadowOf. Web links go through a
 * fake UriHandler that records every address into opened, while dial and mailto links start
 * activities on the context.
 */
package com.torlerio.websafe

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.UriHandler
import com.torlerio.websafe.presentation.home.feelScared.LinkModel
import com.torlerio.websafe.util.HelperClass
import com.torlerio.websafe.util.HtmlHelperClass
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The table parsing and the link handling that the content screens draw with. */
@RunWith(RobolectricTestRunner::class)
class HtmlAndTablesTest {
    /**
     * The activity must be built and created so that its shadow records each startActivity call.
     */
    private val context = Robolectric.buildActivity(Activity::class.java).create().get()
    private val html = HtmlHelperClass.create()
    private val opened = mutableListOf<String>()
    private val uriHandler = object : UriHandler {
        override fun openUri(uri: String) {
            opened += uri
        }
    }

    @Test
    fun tablesGiveHeaderCellsAndBodyRows() {
        // The second body row holds the number 2, and it comes back as the string "2". A table
        // with no header throws JSONException.
        val table = JSONObject("""{"header":[{"c":"Name"},{"c":"Phone"}],"body":[[{"c":"A"},{"c":"1"}],[{"c":"B"},{"c":2}]]}""")
        assertEquals(listOf("Name", "Phone"), HelperClass.create().getHeaderItems(table))
        assertEquals(listOf(listOf("A", "1"), listOf("B", "2")), HelperClass.create().getBodyItems(table))
        assertThrows(JSONException::class.java) { HelperClass.create().getHeaderItems(JSONObject("""{"body":[]}""")) }
    }

    @Test
    fun callsDialTheNumberOrTheLinkOfAnAnchor() {
        // A bare number is dialled with tel: put in front, while an anchor gives its href as is;
        // both use ACTION_DIAL.
        val dialled = listOf("+355 1", """<a href="tel:+355 2">Call</a>""").map {
            HelperClass.create().makeACall(it, context)
            shadowOf(context).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_DIAL), dialled.map { it.action })
        assertEquals(listOf("tel:+355 1", "tel:+355 2"), dialled.map { it.dataString })
    }

    @Test
    fun linksComeOutOfHtmlInOrder() {
        // The anchor that wraps only an image has no text, and it is missing from the result; the
        // other links keep their order in the HTML.
        val links = html.getLinksFromHtml("""<p>See <a href="https://a.example">A</a>, <a href="https://c.example"><img src="c.png"></a> <b>and</b> <a href="mailto:b@x">B</a>.</p>""")
        assertEquals(listOf(LinkModel("A", "https://a.example"), LinkModel("B", "mailto:b@x")), links)
    }

    @Test
    fun tappingALinkOpensItsAddressAndMailtoWritesAnEmail() {
        val text = "See A and B, then more."
        val content = html.getContentWithLinks(text, arrayListOf(LinkModel("A", "https://a.example"), LinkModel("B", "mailto:b@x")))
        assertEquals(text, content.text)

        // A tap on "more", where no link lies, opens nothing, so only the address of A reaches
        // opened.
        html.clickOnLink(text.indexOf("A"), text, context, uriHandler, content)
        html.clickOnLink(text.indexOf("more"), text, context, uriHandler, content)
        assertEquals(listOf("https://a.example"), opened)

        // The mailto link does not go through uriHandler. It starts one activity, and that
        // activity's intent carries the email intent in EXTRA_INTENT, as a chooser does. The last
        // assertNull proves that nothing else was started.
        html.clickOnLink(text.indexOf("B"), text, context, uriHandler, content)
        val email = shadowOf(context).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("mailto:b@x"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
