/*
 * Loads a page for a slug and language through the use case and exposes the outcome as Compose
 * state. getContent collects the use case flow in viewModelScope and replaces the state for each
 * Resource: a loading state, an error state with a message, or a success state built from the
 * first item's acf fields. On success, the links are extracted from the page content after the new
 * state object is assigned, and then the loading flag is cleared on that same object.
 */
package com.torlerio.websafe.presentation.home.feelScared

import android.os.Build
import android.text.Html
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlerio.websafe.domain.use_case.GetFeelScaredPageUseCase
import com.torlerio.websafe.util.HtmlHelperClass
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeelScaredViewModel @Inject constructor(
    private val useCase: GetFeelScaredPageUseCase
) : ViewModel() {


    private val _state: MutableState<FeelScaredState> = mutableStateOf(FeelScaredState())
    val state: State<FeelScaredState> = _state


    fun getContent(slug: String, lang: String) {
        // Each call launches its own collection, and earlier collections keep running until
        // viewModelScope is cleared.
        useCase.invoke(slug, lang).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Only the first list item is read, which the use case guarantees. A missing
                    // pageContent reads as empty and a missing table as none.
                    _state.value = FeelScaredState(
                        pageContent = result.data!![0].acf?.pageContent ?: "",
                        table = result.data!![0].acf?.table

                    )
                    _state.value.links =
                        HtmlHelperClass.create().getLinksFromHtml(_state.value.pageContent)
                    _state.value.isLoading = false
                }
                is Resource.Error -> {
                    // If the error message is null, the state falls back to the default text.
                    _state.value = FeelScaredState(
                        isLoading = false,
                        error = result.message ?: "An unexpected error occured"
                    )
                }
                is Resource.Loading -> {
                    _state.value = FeelScaredState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

}

// This a way to parsing html text for version compatibilty
private fun parseHtml(pageContent: String): String {
    // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the one-argument fromHtml
    // overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(pageContent, Html.FROM_HTML_MODE_COMPACT).toString()
    } else {
        Html.fromHtml(pageContent).toString()
    }
}
