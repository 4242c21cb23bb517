/*
 * Turns the results of GetPageUseCase into a HomeState that a Compose screen can observe.
 * getContent collects the use case's flow in viewModelScope and replaces the whole state on each
 * emission: loading, error or success. On success the first page's HTML is turned into plain text
 * by parseHtml, while its links are read from the raw HTML. Image URLs and the table are copied
 * across as they are.
 */
package com.torlerio.websafe.presentation.home.goHome

import android.os.Build
import android.text.Html
import androidx.annotation.RequiresApi
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlerio.websafe.domain.use_case.GetPageUseCase
import com.torlerio.websafe.presentation.home.HomeState
import com.torlerio.websafe.util.HtmlHelperClass
import com.torlerio.websafe.util.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@RequiresApi(Build.VERSION_CODES.Q)
@HiltViewModel
class GoHomeViewModel @Inject constructor(
    private val useCase: GetPageUseCase
) : ViewModel() {
    private val _state = mutableStateOf(HomeState())
    val state: State<HomeState> = _state

    /**
     * Each call starts a new collection, so two calls leave two collectors writing to the same
     * state.
     */
    fun getContent(slug: String, lang: String) {
        useCase(slug, lang).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Only the first page in the result is used. A missing pageContent reads as
                    // empty.
                    _state.value = HomeState(isLoading = false, pageContent = parseHtml(result.data?.get(0)?.acf?.pageContent ?: ""),images = result.data?.get(0)?.acf?.images?.map { it.url },table = result.data?.get(0)?.acf?.table)
                    // Links come from the raw HTML and not the parsed text, because converting
                    // with Html.fromHtml and toString drops the markup that carries the hrefs.
                    _state.value.links = HtmlHelperClass.create().getLinksFromHtml(result.data?.get(0)?.acf?.pageContent ?: "")
                }
                is Resource.Error -> {
                    // A new HomeState is built, so earlier content and images are dropped and the
                    // other fields take HomeState's defaults.
                    _state.value = HomeState(
                        error = result.message ?: "An unexpected error occured"
                    )
                }
                is Resource.Loading -> {
                    _state.value = HomeState(
                        isLoading = true
                    )
                }

            }
        }.launchIn(viewModelScope)
    }
}

/**
 * Html.fromHtml parses the markup into styled text, and toString keeps only its characters. For
 * example, "<p>Hi &amp; bye</p>" becomes text reading "Hi & bye", with tags removed and entities
 * decoded.
 */
@RequiresApi(Build.VERSION_CODES.Q)
internal fun parseHtml(pageContent: String): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            pageContent,
            Html.FROM_HTML_MODE_COMPACT
        ).toString()
    } else {
        Html.fromHtml(pageContent).toString()
    }
}
