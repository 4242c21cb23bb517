/*
 * Loads localized page content for the user's country and language and shows it as HTML text with
 * tappable links, followed by up to six YouTube video thumbnails. Preferences are read in a
 * coroutine launched from the composable body, and a one-time effect waits for that job before
 * asking the view model for content. The view model's state then drives the error text, the
 * spinner, the text and the thumbnails. The screen, each thumbnail and VideoDialog share the
 * dialog flag and the selected URL, so a tap on a thumbnail shows the dialog on the next
 * composition.
 */
package com.torlerio.websafe.presentation.home.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.home.whatCanYouExpect.VideoDialog
import com.torlerio.websafe.presentation.home.whatCanYouExpect.WhatCanYouExpectViewModel
import com.torlerio.websafe.presentation.landing.LandingPagerViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.HtmlHelperClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.regex.Pattern

@Composable
fun WhatCanYouExpect(landingViewModel: LandingPagerViewModel, viewModel: WhatCanYouExpectViewModel = hiltViewModel()) {
    val coroutine = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered so the dialog flag and the chosen URL survive recomposition; the same objects are
    // handed to every thumbnail and to VideoDialog.
    val isDialogOpen = remember { mutableStateOf(false) }
    val currentVideoUrl = remember { mutableStateOf("") }
    if (isDialogOpen.value) {
        VideoDialog(isDialogOpen, currentVideoUrl, context)
    }
    // Plain locals that are reset to empty on each composition and filled in by the coroutine
    // below.
    var countrySlug = ""
    var lang = ""
    val pref = PreferencesManager(context)
    val state = viewModel.state.value
    // The Job is kept so the effect can join it, which guarantees the slug and language are set
    // before the content request builds its key.
    val preferencesRead = coroutine.launch {
        countrySlug = pref.preferencesFlow.first().countrySlug
        lang = pref.getSlugLanguage(context)
    }
    // Keyed on Unit, so it runs once while the screen stays composed and only joins the job from
    // the first composition; with countrySlug "de" the key ends in "-country-de".
    LaunchedEffect(Unit) {
        preferencesRead.join()
        viewModel.getContent(
            "what-can-you-expect-if-you-are-irregularly-in-the-country-" + countrySlug,
            lang
        )
    }
    val uriHandler = LocalUriHandler.current

    // The layout direction follows a global constant rather than the device locale.
    CompositionLocalProvider(
        LocalLayoutDirection provides if(Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        NavText(R.string.what_can_you_expect_if_you_are_irregularly_in_the_county)
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            // The error is not exclusive with the other branches, so it can appear above the
            // spinner or the content.
            if (state.error.isNotBlank()) {
                Text(
                    text = state.error,
                )
            }
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            } else {
                val links = state.links
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty string skips the text block.
                    if (state.pageContent != "") {
                        val annotatedString: AnnotatedString = HtmlHelperClass.create().getContentWithLinks(
                            state.pageContent!!,
                            links
                        )
                        // The tapped character offset, the raw HTML and the annotated string all
                        // go to the helper, which resolves the link and opens it with the URI
                        // handler.
                        ClickableText(text = annotatedString, overflow = TextOverflow.Ellipsis, onClick = {
                            HtmlHelperClass.create().clickOnLink(it, state.pageContent, context, uriHandler, annotatedString)
                        })
                    }
                    // Each non-empty slot adds one thumbnail, and slots render in order from 1 to
                    // 6.
                    if (state.video1 != "") {
                        showVideoImg(state.video1, 1, isDialogOpen, currentVideoUrl)
                    }
                    if (state.video2 != "") {
                        showVideoImg(state.video2, 2, isDialogOpen, currentVideoUrl)
                    }
                    if (state.video3 != "") {
                        showVideoImg(state.video3, 3, isDialogOpen, currentVideoUrl)
                    }
                    if (state.video4 != "") {
                        showVideoImg(state.video4, 4, isDialogOpen, currentVideoUrl)
                    }
                    if (state.video5 != "") {
                        showVideoImg(state.video5, 5, isDialogOpen, currentVideoUrl)
                    }
                    if (state.video6 != "") {
                        showVideoImg(state.video6, 6, isDialogOpen, currentVideoUrl)
                    }

                }
            }
        }
    }
}

// Video thumbnail with a play overlay; tapping it opens the video dialog.
@Composable
fun showVideoImg(videoStr: String, num: Int, isDialogOpen: MutableState<Boolean>, currentVideoUrl: MutableState<String>) {
    // The thumbnail address combines the id taken from the link with YouTube's medium-quality
    // preview image path.
    val videoImg = "http://img.youtube.com/vi/" + getYouTubeId(videoStr) + "/mqdefault.jpg"
    val context = LocalContext.current
    // Size.ORIGINAL loads the image at its full size, and FillWidth then scales it to the row
    // width.
    var painter = rememberAsyncImagePainter(ImageRequest.Builder(context).data(data = videoImg)
        .apply{
            size(Size.ORIGINAL)
        }.build()
    )
    Box(
        Modifier
            .padding(vertical = 5.dp).
            clickable {
                // Setting the flag and the URL both write Compose state, so the screen recomposes
                // and VideoDialog opens with this link.
                isDialogOpen.value = true
                currentVideoUrl.value = videoStr
            }, Alignment.TopStart ) {
            Image(
                painter = painter,
                contentDescription = null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        // The play icon is drawn second at the same width and alignment, so it sits on top of the
        // thumbnail.
        Image(
            painter = painterResource(R.drawable.play_img),
            contentDescription = null,
            Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}
/**
 * Returns the 11-character video id, or null when the whole string doesn't match, because
 * matches() requires the entire input to fit the pattern.
 */
fun getYouTubeId(youTubeUrl: String): String? {
    val pattern = "https?://(?:[0-9A-Z-]+\\.)?(?:youtu\\.be/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|</a>))[?=&+%\\w]*"
    val compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
    val matcher = compiledPattern.matcher(youTubeUrl)
    return if (matcher.matches()) {
        matcher.group(1)
    } else {
        null
    }
}
