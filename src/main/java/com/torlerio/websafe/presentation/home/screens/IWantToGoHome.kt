/*
 * Shows a country- and language-specific "go home" page that it gets through GoHomeViewModel. The
 * screen reads the country slug and language from preferences, asks the model for the page, and
 * then draws whatever the model's state holds. While the state is loading, the content area shows
 * only a spinner. Otherwise a scrolling column lists the HTML page text with tappable links, an
 * optional table drawn as one card per row, and full-width images. Image taps share two remembered
 * states with ImagePopup, which shows the tapped image, while each table card keeps its own flag
 * for a small popup that holds the table header.
 */
package com.torlerio.websafe.presentation.home.screens

import android.content.Context
import android.os.Build
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.gson.Gson
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.components.ImagePopup
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.home.HomeState
import com.torlerio.websafe.presentation.home.goHome.GoHomeViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.HelperClass
import com.torlerio.websafe.util.HidePopupAction
import com.torlerio.websafe.util.HtmlHelperClass
import com.torlerio.websafe.util.OpenLinkAction
import com.torlerio.websafe.util.PopupHeaderContent
import com.torlerio.websafe.util.ShowPopupAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Screen entry point. The view model defaults to the Hilt-provided instance, so callers normally
 * pass nothing. All content comes from model.state, which is read below so that its changes
 * recompose the screen.
 */
@Composable
fun IWantToGoHome(
    model: GoHomeViewModel = hiltViewModel()
) {
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()
    // These are plain locals, not Compose state. The coroutine below fills them in, and they are
    // read only after that coroutine has been joined, so their values never trigger recomposition.
    var countrySlug: String = ""
    var language: String = ""
    val ctx = LocalContext.current
    // A new PreferencesManager is built from the current Context on each composition of this
    // function.
    val prefsManager = PreferencesManager(ctx)

    val state = model.state.value
    val isDialogOpen = remember { mutableStateOf(false) }
    val dialogImg = remember { mutableStateOf("") }

    // Started during composition on the composable's scope. It first takes the first emitted
    // preferences value for the slug and only then reads the language, so both are set once this
    // job completes.
    val preferencesRead = scope.launch {
        countrySlug = prefsManager.preferencesFlow.first().countrySlug
        language = prefsManager.getSlugLanguage(ctx)
    }

    // Keyed on Unit, so the request is made once each time the screen enters composition. Joining
    // first guarantees the slug and language are filled in; for example, slug "de" produces the
    // page key "i-want-to-go-home-avrr-de".
    LaunchedEffect(Unit) {
        preferencesRead.join()
        model.getContent("i-want-to-go-home-avrr-$countrySlug", language)
    }

    // When Constants.IS_RTL_DIRECTION is set, every child switches to right-to-left, including
    // rows arranged at Start and Start-aligned text.
    val layoutDirection = if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        NavText(text = R.string.i_want_to_go_home)
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize()
        ) {
            // The error text is not exclusive with the branches below, so it can appear together
            // with the spinner or with the content.
            if(state.error.isNotBlank()) {
                Text(text = state.error)
            }
            if(state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                    ) {
                        // The text block is drawn only when pageContent differs from "".
                        // HtmlHelperClass combines the HTML with state.links into an
                        // AnnotatedString, and that same pageText goes to linkClick, so a tapped
                        // offset is resolved against exactly the text on screen.
                        if (state.pageContent != "") {
                            val html = HtmlHelperClass.create()
                            val pageText = html
                                .getContentWithLinks(state.pageContent!!, state.links)
                            ClickableText(
                                text = pageText,
                                overflow = TextOverflow.Ellipsis,
                                onClick = linkClick(state, ctx, uriHandler, pageText)
                            )
                        }
                    }

                    // The table field is untyped: a Boolean there is treated like no table, and
                    // any other non-null value is passed to Table.
                    if(state.table != null && state.table !is Boolean) {
                        Box(
                            modifier = Modifier
                                .padding(top = 10.dp, bottom = 10.dp)
                        ) {
                            Table(table = state.table)
                        }
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {

                            // images must be non-null once loading has finished. Each URL loads at
                            // its original size and is scaled to the full width; tapping an image
                            // stores its URL and opens the shared popup.
                            state.images!!.forEach { img ->

                                Image(
                                    painter = rememberAsyncImagePainter(
                                        ImageRequest.Builder(LocalContext.current)
                                            .data(data = img)
                                            .size(Size.ORIGINAL).build()
                                    ),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillWidth,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(2.dp)
                                        .clickable(onClick = openImageDialog(isDialogOpen, dialogImg, img))
                                )
                            }
                        }
                    }
                }
            }
        }
        // Placed outside the Box so the popup is composed in every state; it stays hidden until an
        // image tap sets isDialogOpen.
        ImagePopup(isDialogOpen = isDialogOpen, url = dialogImg.value)
    }
}

/**
 * Serialises the untyped table with Gson and re-parses it as a JSONObject for HelperClass. Each
 * body row becomes one card, under the one before, and every card is labelled with the first
 * header. The header list must have at least one entry.
 */
@Composable
fun Table(table: Any) {
    // The Gson round trip turns whatever object the table holds into JSON text that org.json can
    // parse. If that text is not a JSON object, the JSONObject constructor throws JSONException.
    val tableString = Gson().toJson(table)
    val items = JSONObject(tableString)
    val headerItems = HelperClass.create().getHeaderItems(items)
    val bodyItems = HelperClass.create().getBodyItems(items)
    val uriHandler = LocalUriHandler.current

    Column {
        // Cards follow the order in which getBodyItems returns the rows, and each card gets
        // headerItems[0] and the same URI handler.
        bodyItems.forEach { item ->
            TableCard(headerItems[0], item, uriHandler)
        }
    }
}

/**
 * Reduces an HTML fragment to plain text. API 24 and above use FROM_HTML_MODE_COMPACT, and older
 * devices fall back to the legacy call. Calling toString drops every span, so links and styling
 * are lost; for example, "<b>Embassy</b>" becomes "Embassy".
 */
fun parseHtml(pageContent: String): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(pageContent, Html.FROM_HTML_MODE_COMPACT).toString()
    } else {
        Html.fromHtml(pageContent).toString()
    }
}

/**
 * Draws one table row as a card. The upper part shows the header as a small label over item[0] in
 * bold, then a divider follows. The lower part shows an icon button above item[1] as one centred
 * line. item needs at least two entries, or the index reads throw.
 */
@Composable
fun TableCard(header: String, item: List<String>, uriHandler: UriHandler) {
    Box(
        modifier = Modifier
            .padding(top = 0.dp, bottom = 10.dp)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .padding(5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp)
                    ) {
                        Text(
                            text = header,
                            color = Color.Black,
                            fontSize = 14.sp
                        )
                        Text(
                            text = item[0],
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                Divider(
                    color = Color.LightGray,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                )
                // The whole lower row is clickable through OpenLinkAction, not just its text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = OpenLinkAction(uriHandler, item))
                        .padding(bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Remembered inside the card, so each row keeps its own popup flag;
                        // ShowPopupAction sets it and HidePopupAction clears it.
                        val isShowDialog = remember { mutableStateOf(false) }
                        IconButton(
                            onClick = ShowPopupAction(isShowDialog)

                        ) {
                            IWantToGoHomeIcon()
                        }

                        // item[1] may hold HTML; parseHtml shows only its plain text, and maxLines
                        // cuts that text to a single line.
                        val text: String = item[1]
                        Text(
                            text = parseHtml(text),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = if(uriHandler != null) {
                                Color.Blue
                            } else {
                                Color.Black
                            },
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )

                        if(isShowDialog.value) {
                            // IntOffset is in pixels, so the popup sits centred on its parent and
                            // then moves 10 px left and 100 px down, whatever the screen density.
                            // A dismiss request, such as a tap outside the popup, runs
                            // HidePopupAction.
                            Popup(
                                alignment = Alignment.Center,
                                offset = IntOffset(x=-10, y=100),
                                onDismissRequest = HidePopupAction(isShowDialog)
                            ) {
                                PopupHeaderContent(headerItem = header)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Tap handler of the page text: opens the link under the tapped offset, as the other screens do.
 */
fun linkClick(state: HomeState, context: Context, uriHandler: UriHandler, pageText: AnnotatedString): (Int) -> Unit =
    { offset -> HtmlHelperClass.create().clickOnLink(offset, state.pageContent!!, context, uriHandler, pageText) }

/**
 * Tap handler of one page image: shows that image in the ImagePopup.
 */
fun openImageDialog(isDialogOpen: MutableState<Boolean>, dialogImg: MutableState<String>, img: String): () -> Unit =
    {
        dialogImg.value = img
        isDialogOpen.value = true
    }
