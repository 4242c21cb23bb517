/*
 * Shows the asylum-application screen for the saved country and language, then the page content
 * and tables that the view model loads for them. The composable starts a coroutine that reads the
 * country slug and language from preferences. A LaunchedEffect waits for that coroutine and then
 * asks the view model for the content keyed by the slug. The returned state then drives an error
 * text, a spinner, or a scrolling column of HTML cards and tables, in that order of precedence.
 * Tables arrive untyped: a Boolean means no table, and any other value goes through CreateTable to
 * JSON and then to HelperClass rows.
 */
package com.torlerio.websafe.presentation.home.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.applyForAsylum.ApplyForAsylumState
import com.torlerio.websafe.presentation.home.applyForAsylum.ApplyForAsylumViewModel
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.HelperClass
import com.torlerio.websafe.util.HtmlHelperClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun IWantToApplyForAsylum(
    viewModel: ApplyForAsylumViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // A new PreferencesManager is built on every recomposition, since it is not wrapped in
    // remember.
    val preferencesManager = PreferencesManager(context = context)
    // These are plain locals, so they reset to empty on each recomposition. They are filled by the
    // launch below, and the effect reads them only after joining that launch.
    var countrySlug = ""
    var lang = ""
    val state = viewModel.state.value
    // This launch is started again on each recomposition. The LaunchedEffect only joins the Job
    // captured during the first composition, because its key Unit never changes.
    val preferencesRead = coroutineScope.launch {
        countrySlug = preferencesManager.preferencesFlow.first().countrySlug
        lang = preferencesManager.getSlugLanguage(context)
    }
    // join() suspends until both preferences values are set, so getContent never sees the empty
    // initial strings. For example, a slug of "de" requests "i-want-to-apply-for-asylum-de" in the
    // stored language.
    LaunchedEffect(Unit) {
        preferencesRead.join()
        viewModel.getContent(
            "i-want-to-apply-for-asylum-${countrySlug}",
            lang
        )
    }

    // The direction is fixed at build time by a constant rather than read from the device locale.
    val layoutDirection: LayoutDirection
    if (Constants.IS_RTL_DIRECTION)
        layoutDirection = LayoutDirection.Rtl
    else
        layoutDirection = LayoutDirection.Ltr

    // Both the header text and the content box inherit this direction, so padding start/end and
    // Alignment.TopStart flip under RTL.
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        NavText(text = R.string.i_want_to_apply_for_asylum)
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // A non-blank error wins over loading, and the content column is drawn only when
            // neither applies.
            if (state.error.isNotBlank())
            {
                Text(text = state.error)
            }
            else if (state.isLoading)
            {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            else
            {
                // Every section below is optional, and their order on screen is fixed: content,
                // table2, institutions headline, table1, content2.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {

                    // page content 1
                    if (state.pageContent != "")
                    {
                        // The card is drawn only when pageContent is not the empty string.
                        Card(
                            modifier =  Modifier
                                .fillMaxWidth(),
                            elevation = 10.dp) {
                            val pageContent = state.pageContent!!
                            // Turns the HTML-like page text plus state.links into an annotated
                            // string with URL annotations, which ClickableText renders.
                            val annotatedText =  HtmlHelperClass.create().getContentWithLinks(pageContent, state.links)
                            //initialize ClickableText composable to render annotated string
                            // containing URL
                            Box(modifier = Modifier.padding(10.dp),
                                contentAlignment = Alignment.TopStart) {
                                // onClick receives the character offset of the tap. clickOnLink
                                // resolves that offset against the same annotated text and opens
                                // any link through the UriHandler.
                                ClickableText(
                                    text = annotatedText,
                                    overflow = TextOverflow.Ellipsis,
                                    onClick = { position ->
                                        HtmlHelperClass.create().clickOnLink(position, state.pageContent!!, context, uriHandler, annotatedText)
                                    }
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                    }

                    // Table 2
                    if (state.table2 != null)
                    {
                        // A Boolean value in table2 means there is no table. For any other type
                        // the cast throws, isTable stays true and the value is drawn as a table.
                        var isTable = true
                        try {
                            state.table2 as Boolean
                            isTable = false
                        } catch (e : Exception){
                            // not a boolean flag, so it is rendered as a table
                        }
                        if (isTable) {
                            // Passing false selects TableRow rather than TableRowWithoutEmail for
                            // every row.
                            CreateTable(table = state.table2, context = context, false)
                        }
                    }

                    // National Institutions Headline
                    if (state.national_institutions_headline != "")
                    {
                        // The white background sits behind the headline only. The primary-colored
                        // Divider below it acts as the section underline.
                        Box(
                            modifier = Modifier
                                .background(Color.White)
                                .padding(
                                    start = 10.dp,
                                    end = 10.dp,
                                    top = 10.dp,
                                    bottom = 5.dp
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = state.national_institutions_headline!!,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                color = Color.Black,
                            )
                        }
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp),
                            color = MaterialTheme.colors.primary
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                    }

                    // Table 1
                    if (state.table1 != null)
                    {
                        // Same Boolean-sentinel test as for table2: only a successful cast to
                        // Boolean hides the table.
                        var isTable = true
                        try {
                            state.table1 as Boolean
                            isTable = false
                        } catch (e : Exception){
                            // not a boolean flag, so it is rendered as a table
                        }
                        if (isTable) {
                            CreateTable(table = state.table1, context = context, false)
                        }
                    }

                    // The second content card follows table1 and uses links2, so its link
                    // annotations are independent of the first card.
                    if (state.pageContent2 != "") {
                        Card(
                            modifier =  Modifier
                                .fillMaxWidth(),
                            elevation = 10.dp) {
                            val pageContent2 = state.pageContent2!!
                            val annotatedText2 =  HtmlHelperClass.create().getContentWithLinks(pageContent2, state.links2)
                            //initialize ClickableText composable to render annotated string
                            // containing URL
                            Box(modifier = Modifier.padding(10.dp),
                                contentAlignment = Alignment.TopStart) {
                                ClickableText(
                                    text = annotatedText2,
                                    overflow = TextOverflow.Ellipsis,
                                    onClick = { position ->
                                        HtmlHelperClass.create().clickOnLink(position, state.pageContent2!!, context, uriHandler, annotatedText2)
                                    }
                                )
                            }
                        }
                    }
                    // This spacer is always added at the end of the column, even when pageContent2
                    // is empty.
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }

        }
    }
}

/**
 * Renders a table value of unknown type by converting it to a JSONObject and emitting one
 * HelperClass row composable per body item. Every row receives the same header list. The
 * withoutEmail flag picks the row variant.
 */
@Composable
fun CreateTable(table: Any, context: Context, withoutEmail: Boolean)
{
    val gson = Gson()
    // Gson serializes whatever object the state holds, such as a parsed map, back into JSON text.
    // This gives JSONObject a uniform input regardless of the runtime type.
    val jsonString = gson.toJson(table)
    // JSONObject requires the text to be a JSON object. A value that serializes to an array or a
    // primitive makes this constructor throw JSONException.
    val jsonObject = JSONObject(jsonString)

    val bodyItems = HelperClass.create().getBodyItems(jsonObject)
    // Headers are extracted once and shared by every row, so each row can label its cells
    // consistently.
    val headerItems = HelperClass.create().getHeaderItems(jsonObject)

    // Each body item becomes one row composable in the caller's Column. An empty body list draws
    // nothing.
    bodyItems.forEach { row ->
        if (withoutEmail)
            HelperClass.create().TableRowWithoutEmail(item = row, context = context, true, headerItems = headerItems)
        else
            HelperClass.create().TableRow(item = row, context = context, true, headerItems = headerItems)
    }
}
