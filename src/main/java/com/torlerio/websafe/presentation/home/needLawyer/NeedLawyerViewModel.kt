/*
 * Runs the lawyer use case for a slug and language, and maps each emitted Resource into one
 * Compose state value that the UI reads through state. On success the whole state is rebuilt from
 * the first record, which clears any earlier error. On loading or error the previous state is
 * copied and only the flag or message changes. Each getContent call launches another collection in
 * viewModelScope.
 */
package com.torlerio.websafe.presentation.home.needLawyer

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torlerio.websafe.domain.use_case.GetLawyerUseCase
import com.torlerio.websafe.presentation.home.screens.parseHtml
import com.torlerio.websafe.util.Resource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class NeedLawyerViewModel @Inject constructor(
    private val useCase: GetLawyerUseCase
) : ViewModel() {

    private val _state = mutableStateOf(NeedLawyerState())
    val state: State<NeedLawyerState> = _state

    fun getContent(slug: String, lang: String) {

        useCase(slug, lang).onEach { result ->
            when (result) {
                is Resource.Success -> {

                    // Missing page content becomes an empty string, and its strong tags are turned
                    // into b tags before parseHtml runs. The map content and the table are stored
                    // as they arrive.
                    _state.value = NeedLawyerState(
                        table = result.data!![0].acf?.table,
                        pageContent = parseHtml((result.data!![0].acf?.pageContent ?: "").replace("<strong>", "<b>").replace("</strong>", "</b>")),
                        pageContentMap = result.data!![0].acf?.pageContentMap,
                        isLoading = false
                    )
                }

                is Resource.Error -> {
                    // Page content keeps its current value; the loading ends with the message.
                    _state.value = _state.value.copy(
                        isLoading = false,
                        error = result.message ?: "An unexpected error occured")
                }

                is Resource.Loading -> {
                    _state.value = _state.value.copy(
                        isLoading = true
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
