/*
 * Renders a news screen that first reads the user's saved language from preferences and then asks
 * the view model for category 3 news in that language. A coroutine fills the local preference
 * variables, and a one-time effect waits on that job before calling the view model, so the request
 * never goes out with the empty starting values. The screen then shows an error message, a loading
 * spinner or a scrolling list of cards, each with a thumbnail, a title and a link.
 */
package com.torlerio.websafe.presentation.home.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.components.Spacer
import com.torlerio.websafe.presentation.home.components.MainCard
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.home.news.NewsViewModel
import com.torlerio.websafe.util.Constants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows the latest news items of category 3 as cards. Tapping either the card or its "read more"
 * label opens the item's link.
 */
@ExperimentalMaterialApi
@Composable
fun ReadLatestNews(
    model: NewsViewModel = hiltViewModel()
) {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val uriHandler = LocalUriHandler.current
        // Manager built from the current context, used only by the preference-reading coroutine
        // below.
        val manager = PreferencesManager(context)
        // Start empty and are overwritten by that coroutine; the effect below reads lang only
        // after joining it.
        var countrySlug = ""
        var lang = ""
        var state = model.state.value

        // Launched straight from composition and kept as a Job so the effect can wait for it.
        // countrySlug comes from the first value of the preferences flow, and lang comes from the
        // manager's suspending lookup.
        val preferencesRead = coroutineScope.launch {
            countrySlug = manager.preferencesFlow.first().countrySlug
            lang = manager.getSlugLanguage(context = context)
        }


        // Keyed on Unit, so the fetch runs once when this screen enters composition, not on every
        // recomposition. The 3 is the news category id.
        LaunchedEffect(Unit) {
            // Suspends until both preference reads finish, so getNews receives the stored
            // language.
            preferencesRead.join()
            model.getNews(3, lang)
        }
        // Every child, including the header texts and the list, is laid out right-to-left when
        // Constants.IS_RTL_DIRECTION is set, and left-to-right otherwise.
        CompositionLocalProvider(LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr) {
            NavText(R.string.posts)
            MainCard(R.string.read_latest_news)
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxSize()
            ) {
                // The error check is separate from the loading check, so a non-blank error is
                // drawn at the Box's top-start alongside either the centred spinner or the list.
                if (state.error.isNotBlank()) {
                    Text(text = state.error)
                }
                // While isLoading is true no list is built; the cards appear on the next
                // composition that sees it false.
                if (state.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                else {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            // One card per entry of state.news, in list order.
                            itemsIndexed(state.news) { index, news ->
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Tapping anywhere on the card hands the item's link
                                            // to the platform URI handler.
                                            uriHandler.openUri(news.link)
                                        },
                                    shape = RoundedCornerShape(2.dp),
                                    elevation = 2.dp,
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Uses the first featured-media entry's URL. When the list
                                        // is empty, firstOrNull yields null and the request has no
                                        // URL. Size.ORIGINAL asks Coil for the full-resolution
                                        // image instead of one sized to the 80 dp slot.
                                        val painter =
                                            rememberAsyncImagePainter(
                                                ImageRequest.Builder(context)
                                                    .data(news.embedded.wpFeaturedmedia.firstOrNull()?.sourceUrl)
                                                    .size(Size.ORIGINAL).build()
                                            )
                                        // ContentScale.Inside shrinks a large image to fit the 80
                                        // dp width while keeping its aspect ratio, and never
                                        // enlarges a small one.
                                        Image(
                                            painter = painter,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .width(80.dp)
                                                .align(Alignment.CenterVertically)
                                                .padding(2.dp),
                                            contentScale = ContentScale.Inside
                                        )
                                        Column(
                                            modifier = Modifier
                                                .padding(5.dp),
                                            verticalArrangement = Arrangement.Center
                                        ) {
                                            // Shows the title's rendered field as plain text in
                                            // black, whatever the theme.
                                            Text(
                                                text = news.title.rendered, color = Color.Black
                                            )
                                            // Has its own click handler for the same link, so a
                                            // tap on this label opens the link just as a tap
                                            // elsewhere on the card does.
                                            Text(
                                                text = stringResource(R.string.read_more),
                                                modifier = Modifier
                                                    .clickable {
                                                        uriHandler.openUri(news.link)
                                                    },
                                                color = MaterialTheme.colors.primary,
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                    }
                                }
                                // Emitted inside each item after its card, so a gap follows every
                                // card, including the last.
                                Spacer(7)
                            }
                        }
                    }
                }
            }
        }

}
