/*
 * Turns a JSON table with "header" and "body" arrays into lists of strings, opens email and dialer
 * apps through intents, converts HTML to plain text, and draws Compose cards and a popup. The two
 * table-row composables each remember their own isFirst flag and pass it, with this helper
 * instance, to row-content functions. The popup is driven by a MutableState the caller owns, and
 * dismissing the popup clears it. HelperClass holds no state, so create() just returns a new
 * instance.
 */
package com.torlerio.websafe.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.core.content.ContextCompat
import com.torlerio.websafe.presentation.home.feelScared.LinkModel
import org.json.JSONArray
import org.json.JSONObject

class HelperClass {

    companion object Factory {
        @JvmStatic
        fun create(): HelperClass = HelperClass()
    }

    /**
     * Takes the "c" value of each object in "header" and casts it to String, so
     * {"header":[{"c":"Name"},{"c":"Phone"}]} yields ["Name","Phone"]. A missing key throws a
     * JSONException, and a "c" value that is not a string throws a ClassCastException.
     */
    fun getHeaderItems(jsonObject: JSONObject): List<String> {
        val tableHeaders = ArrayList<String>()
        val jsonArray: JSONArray = jsonObject.getJSONArray("header")
        val size = jsonArray.length()

        (0 until size).forEach { i ->
            val jsonItem = jsonArray.getJSONObject(i).get("c") as String
            tableHeaders.add(jsonItem)
        }

        return tableHeaders
    }

    fun getBodyItems(jsonObject: JSONObject): ArrayList<List<String>> {
        val jsonArray: JSONArray = jsonObject.getJSONArray("body")
        val tableRows: ArrayList<List<String>> = arrayListOf()
        val size = jsonArray.length()

        (0 until size).forEach { i ->
            val cell = ArrayList<String>()
            // Each body element is read as a string and parsed again as its own JSON array of cell
            // objects.
            val jsonItem = jsonArray.getString(i)
            val jsonRow = JSONArray(jsonItem)
            val jsonRowLength = jsonRow.length()

            (0 until jsonRowLength).forEach { j ->
                val jsonField = jsonRow.getJSONObject(j).get("c").toString()
                cell.add(jsonField)
            }

            tableRows.add(cell)
        }
        return tableRows
    }

    // to send email
    fun sendEmail(recipient: String, context: Context) {
        /*ACTION_SEND action to launch an email client installed on your Android device.*/
        val mIntent = Intent(Intent.ACTION_SEND)
        /*Set mailto: as URI using setData() method
        and text/plain as data type using setType() method*/
        mIntent.data = Uri.parse("mailto:")
        mIntent.type = "text/plain"
        // put recipient email in intent as a single-element array
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        //start email intent
        ContextCompat.startActivity(context, Intent.createChooser(mIntent, ""), null)
    }

    fun makeACall(num: String, context: Context) {
        /*ACTION_DIAL intent will open the phone app with the number
          populated. It doesn’t require special permissions*/
        val mIntent = Intent(Intent.ACTION_DIAL)
        // If the number is wrapped in an HTML anchor, the first extracted link becomes the URI as
        // written, so it must already carry its own scheme. Index [0] requires at least one link.
        // A plain number gets a "tel:" prefix instead.
        if (num.contains("<a href=")) {
            val model: LinkModel = HtmlHelperClass.create().getLinksFromHtml(num)[0]
            mIntent.data = Uri.parse(model.link)
        } else
            mIntent.data = Uri.parse("tel:$num")

        ContextCompat.startActivity(context, mIntent, null)
    }

    @Composable
    fun TableRow(item: List<String>, context: Context, fieldOfWork: Boolean, headerItems: List<String>) {
        // Remembered for each TableRow call site, so every row keeps its own flag across
        // recompositions.
        val isFirst  =  remember { mutableStateOf(false)}
        Box(modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp)) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = 10.dp,
            ) {
                // TableRowLambda returns a function, and the trailing () calls it right away
                // inside the Card.
                TableRowLambda(item, this@HelperClass, fieldOfWork, isFirst, headerItems, context)()
            }
        }
    }

    @Composable
    fun TableRowWithoutEmail(item: List<String>, context: Context, fieldOfWork: Any?, headerItems: List<String>) {
        val isFirst  =  remember { mutableStateOf(false)}
        Box(modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp)) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = 10.dp,
            ) {
                // Same layout as TableRow, but the row content gets no fieldOfWork value.
                TableRowWithoutEmailContent(item, this@HelperClass, isFirst, headerItems, context)()
            }
        }
    }

    fun parseHtml(pageContent: String): String {
        // The two-argument fromHtml needs API 24 (N), so older devices use the one-argument
        // overload.
        val parsedText =  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(pageContent, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(pageContent)
        }

        // toString() drops the spans and keeps only the visible text.
        return parsedText.toString()
    }

    // Food health
    @Composable
    fun FoodHealthCard() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
        }
    }

    @Composable
    fun showPopup(headerItem: String, showPopup: MutableState<Boolean>) {
        // The popup is composed only while the flag is true. Dismissing it sets the flag to false,
        // and the next recomposition removes it.
        if (showPopup.value) {
            Box(modifier = Modifier.padding(0.dp, 0.dp, 60.dp, 0.dp))
            {
                Popup(
                    alignment = Alignment.Center,
                    offset = IntOffset(0,100),
                    onDismissRequest = { showPopup.value = false}
                ) {
                    PopupHeaderContent(headerItem)
                }
            }
        }
    }

}
