/*
 * Shows a scrollable page of country-specific content, rendered as HTML with tappable links,
 * followed by an optional list of table cards. IFeelScared first reads the country slug and
 * language from preferences in a coroutine. A LaunchedEffect waits for that read, then asks the
 * view model for the page whose key is built from the slug. The view model's state decides what
 * appears: an error line, a spinner while loading, or the content and table. ShowTable turns the
 * loosely typed table into JSON and passes its header and body rows to TableRow, which draws one
 * card per body row.
 */
package com.torlerio.websafe.presentation.home.feelScared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.HelperClass
import com.torlerio.websafe.util.HtmlHelperClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The whole screen is laid out right-to-left or left-to-right according to
 * Constants.IS_RTL_DIRECTION, set through CompositionLocalProvider below.
 */
@ExperimentalMaterialApi
@Composable
fun IFeelScared(
    model: FeelScaredViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val preferencesManager = PreferencesManager(context)
    // These are plain locals, not Compose state. The launched coroutine fills them, and they are
    // read only after that coroutine's Job has been joined, so assigning them never triggers
    // recomposition.
    var countrySlug = ""
    var lang = ""
    val state = model.state.value
    val uriHandler = LocalUriHandler.current

    // The returned Job is kept so the LaunchedEffect below can wait for both preference values
    // before it builds the request.
    val preferencesRead = scope.launch {
        countrySlug =  preferencesManager.preferencesFlow.first().countrySlug
        lang = preferencesManager.getSlugLanguage(context)
    }

    // Keyed on Unit, so this runs once per entry into composition. Without the join, the request
    // could go out with the empty initial strings. For example, a stored slug "ke" gives the key
    // "smuggling-or-trafficking-indicators-ke".
    LaunchedEffect(Unit) {
        preferencesRead.join()
        model.getContent("smuggling-or-trafficking-indicators-$countrySlug",lang)
    }

    CompositionLocalProvider(
        LocalLayoutDirection
                provides
                (if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl
        else LayoutDirection.Ltr)
    ) {
        NavText(R.string.i_feel_scared_abused_and_exploited)
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
        {
            // The error text is not exclusive with the other branches. It is drawn in the same Box
            // as the spinner or the content.
            if (state.error.isNotBlank()) {
                Text(
                    text = state.error
                )
            }
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                // These links are combined with the parsed HTML to build the annotated text, so
                // link ranges in the text come from state.links.
                val linkHtmlElements = state.links
                Column(modifier = Modifier.fillMaxSize()) {
                    // Page Content
                    if (state.pageContent != "") {
                        // The same parsed HTML object is used both to build the annotated string
                        // and in the click handler. That keeps the tapped offsets consistent with
                        // the text being shown.
                        var htmlContent =
                            HtmlHelperClass.create().parseHtml(state.pageContent!!)
                        Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {

                            val annotatedString = HtmlHelperClass.create().getContentWithLinks(htmlContent,linkHtmlElements)

                            // onClick receives the character offset of the tap. clickOnLink
                            // resolves that offset against the annotated string and the parsed
                            // HTML, and can open it through the UriHandler.
                            ClickableText(
                                text =annotatedString,
                                overflow = TextOverflow.Ellipsis,
                                onClick = { offset ->
                                    HtmlHelperClass.create()
                                        .clickOnLink(offset, htmlContent, context, uriHandler, annotatedString)
                                }
                            )
                        }
                    }
                    // A Boolean table value means there is no table to show
                    if(state.table != null) {
                        // The cast succeeds only when the table value is a Boolean, which hides
                        // the table. Any other type throws, the exception is swallowed, and
                        // showTable stays true. For example, false or true hides it, while a map
                        // is passed to ShowTable.
                        var showTable = true
                        try {
                            state.table as Boolean
                            showTable = false
                        }catch (ex: Exception){}
                        if(showTable){
                            ShowTable(table = state.table)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The table arrives as an untyped value. Gson serialises it and JSONObject reparses it, so
 * HelperClass can read header and body items from a JSONObject whatever the original type was.
 */
@Composable
fun ShowTable(table: Any) {
    val jsonTable = Gson().toJson(table)
    val tableObj: JSONObject = JSONObject(jsonTable)

    val contents = HelperClass.create().getBodyItems(tableObj)
    val headerContents = HelperClass.create().getHeaderItems(tableObj)

    // Each body row becomes its own card, and every card reuses the same header list for its
    // labels.
    for (content in contents) {
        TableRow(headerContents,content)
    }

}

/**
 * Both lists must hold at least three entries, because indexes 0, 1 and 2 are read without bounds
 * checks. A shorter list throws IndexOutOfBoundsException during composition.
 */
@Composable
fun TableRow(header: List<String>,item: List<String>) {


    // The bottom padding of 10.dp spaces consecutive cards, since ShowTable emits them with no
    // separator.
    Box(modifier = Modifier.padding(
        start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp
    )) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // title
                Row(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The first column is the card title. Its header is always shown, while the
                    // matching item value is shown only when it is non-empty.
                    Column {
                        Text(
                            text = header.get(0),
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                        if(item.get(0) != ""){
                            Text(
                                text = item.get(0),
                                color = Color.Black,
                                fontSize = 16.sp
                            )
                        }

                    }
                }
                // This thin horizontal rule separates the title from the second and third columns
                // below it.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = Color.LightGray
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The second and third columns each appear only when their header is
                    // non-empty. Both use weight 1f: if both show, they split the row width
                    // evenly, and if only one shows, it takes the whole width.
                    if(header.get(1) != ""){
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(7.dp)
                                .weight(1f)
                        ) {
                            Text(
                                text = header.get(1),
                                fontWeight = FontWeight.Bold,
                                color = Color.Black,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = item.get(1),
                                color = Color.Black,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }

                    if(header.get(2) != "") {
                        // IntrinsicSize.Min makes this Row as tall as its tallest child. That lets
                        // the 1.dp vertical divider fill the height of the text column beside it
                        // instead of collapsing.
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .height(IntrinsicSize.Min)
                                .weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = Color.LightGray
                            )
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(7.dp)
                            ) {
                                // Header and value are each clipped to one line with an ellipsis,
                                // so long cell text never makes the cards grow taller.
                                Text(
                                    text = header.get(2),
                                    fontWeight = FontWeight.Bold,
                                    color = Color.Black,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                Text(
                                    text = item.get(2),
                                    color = Color.Black,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
