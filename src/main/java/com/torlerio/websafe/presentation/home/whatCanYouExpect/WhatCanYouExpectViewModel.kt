/*
 * Loads a page by slug and language through the use case and exposes it as Compose state.
 * getContent collects the use case's flow in viewModelScope. It maps each Resource emission to a
 * new WhatCanYouExpectState. Loading sets only the loading flag and Error carries a message.
 * Success carries plain text parsed from the first item's HTML, its links and six video values.
 * The UI reads state, a read-only view of the holder written here.
 */
package com.torlerio.websafe.presentation.home.whatCanYouExpect

import android.os.Build
import android.text.Html
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torlerio.websafe.domain.use_case.GetWhatCanYouExpectPageUseCase
import com.torlerio.websafe.util.HtmlHelperClass
import com.torlerio.websafe.util.Resource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class WhatCanYouExpectViewModel @Inject constructor(
    private val useCase: GetWhatCanYouExpectPageUseCase
): ViewModel() {

    /**
     * This is replaced with a new WhatCanYouExpectState on every emission and holds the state's
     * defaults until getContent first emits.
     */
    private val _state = mutableStateOf(WhatCanYouExpectState())
    val state: State<WhatCanYouExpectState> = _state

    fun getContent(slug: String, lang: String) {
        useCase(slug, lang).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Success needs non-null data with at least one item. Only the first item is
                    // read, and its raw HTML pageContent is turned into text by HtmlHelperClass.
                    var parsedText: String = HtmlHelperClass.create().parseHtml(result.data!![0].acf.pageContent)
                    val video1: String
                    val video2: String
                    val video3: String
                    val video4: String
                    val video5: String
                    val video6: String
                    // A null video becomes an empty string, so every video field in the state is
                    // non-null. For example, video1 null and video2 set gives video1 = "" and
                    // video2 kept as is.
                    if (result.data[0].acf.video1 != null) {
                        video1 = result.data[0].acf.video1!!
                    } else {
                        video1 = ""
                    }

                    if (result.data[0].acf.video2 != null ) {
                        video2 = result.data[0].acf.video2!!
                    } else {
                        video2 = ""
                    }

                    if (result.data[0].acf.video3 != null) {
                        video3 = result.data[0].acf.video3!!
                    } else {
                        video3 = ""
                    }

                    if (result.data[0].acf.video4 != null) {
                        video4 = result.data[0].acf.video4!!
                    } else {
                        video4 = ""
                    }

                    if (result.data[0].acf.video5 != null) {
                        video5 = result.data[0].acf.video5!!
                    } else {
                        video5 = ""
                    }

                    if (result.data[0].acf.video6 != null) {
                        video6 = result.data[0].acf.video6!!
                    } else {
                        video6 = ""
                    }

                    _state.value = WhatCanYouExpectState(
                        isLoading = false,
                        pageContent = parsedText,
                        video1 = video1,
                        video2 = video2,
                        video3 = video3,
                        video4 = video4,
                        video5 = video5,
                        video6 = video6
                    )
                    // Links come from the raw HTML pageContent rather than parsedText. They are
                    // assigned onto the state object that was just stored.
                    _state.value.links = HtmlHelperClass.create().getLinksFromHtml(result.data[0].acf.pageContent)

                }
                is Resource.Error -> {
                    // Any earlier content is dropped, and a null message falls back to the fixed
                    // text.
                    _state.value = WhatCanYouExpectState(
                        error = result.message ?: "An unexpected error occured"
                    )
                }
                is Resource.Loading -> {
                    _state.value = WhatCanYouExpectState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
}

/**
 * Converts HTML to plain text, using compact mode from API 24 (N) up and the single-argument form
 * below that.
 */
private fun parseHtml(pageContent: String):String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(pageContent, Html.FROM_HTML_MODE_COMPACT).toString()
    else
        Html.fromHtml(pageContent).toString()
}
