/*
 * Loads the asylum page for a slug and language and exposes it as Compose state. getContent
 * collects the use case flow in viewModelScope and turns each Resource into a copy of
 * ApplyForAsylumState: Loading sets the flag, Error stores a message, and Success fills the texts,
 * headline and tables. Page texts go through parseHtml to become plain text, while the link lists
 * come from the same raw HTML.
 */
package com.torlerio.websafe.presentation.home.applyForAsylum

import android.os.Build
import android.text.Html
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlerio.websafe.domain.use_case.GetApplyForAsylumUseCase
import com.torlerio.websafe.util.HtmlHelperClass
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ApplyForAsylumViewModel @Inject constructor(
    private val useCase: GetApplyForAsylumUseCase):ViewModel() {

    /**
     * Private writable holder that only the flow in getContent assigns; state exposes it read-only
     * to the screen.
     */
    private val _state= mutableStateOf(ApplyForAsylumState())

    val state: State<ApplyForAsylumState> =_state

    fun getContent(slug:String, lang: String){
        // Each call starts its own collection, which is cancelled when viewModelScope ends with
        // the ViewModel.
        useCase.invoke(slug, lang).onEach {
            when(it){
                is Resource.Success-> {
                    // Reads only the first item, which the use case guarantees; a missing text
                    // reads as empty and a missing table as none.
                    _state.value = state.value.copy(
                        isLoading = false,
                        pageContent = parseHtml(it.data?.get(0)?.acf?.pageContent ?: ""),
                        pageContent2 = parseHtml(it.data?.get(0)?.acf?.pageContent2 ?: ""),
                        national_institutions_headline = it.data!![0].acf.nationalInstitutionsHeadline,
                        table1 = it.data!![0].acf.table1,
                        table2 = it.data!![0].acf.table2
                    )
                    // Links are read from the raw HTML, not the parsed text, because parseHtml
                    // returns plain text without the anchor tags.
                    _state.value.links =
                        HtmlHelperClass.create().getLinksFromHtml(it.data?.get(0)?.acf?.pageContent ?: "")
                    _state.value.links2 =
                        HtmlHelperClass.create()
                            .getLinksFromHtml(it.data?.get(0)?.acf?.pageContent2 ?: "")

                }

                is Resource.Error->{
                    // Copy keeps all earlier fields and ends the loading.
                    _state.value=state.value.copy(
                        isLoading = false,
                        error =it.message ?:"An unexpected error occured"

                    )
                }
                is Resource.Loading->{
                    // Only the flag changes, so earlier content and any error stay in place while
                    // loading.
                    _state.value=state.value.copy(
                        isLoading = true
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

}

// Converts HTML page content to plain text, using compact mode where available
internal fun parseHtml(pageContent: String): String {
    // The mode flag needs API 24 (N), so older devices use the one-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         Html.fromHtml(
            pageContent,
            Html.FROM_HTML_MODE_COMPACT
        ).toString()
    } else {
         Html.fromHtml(
            pageContent
        ).toString()
    }
}
