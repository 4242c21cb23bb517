/*
 * Feeds the need-assistance screen by collecting GetNeedAssistanceUseCase's flow in viewModelScope
 * and publishing a NeedAssistanceState. Success builds a new state from the first result's
 * assistance rows and map content. Loading and error copy the current state, so items already
 * shown stay while the flag or the message changes.
 */
package com.torlerio.websafe.presentation.home.needAssistance

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlerio.websafe.domain.use_case.GetNeedAssistanceUseCase
import com.torlerio.websafe.util.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class NeedAssistanceViewModel @Inject constructor(
    private val useCase: GetNeedAssistanceUseCase
) : ViewModel() {
    private val _needAssistanceState = mutableStateOf(NeedAssistanceState())
    val state: State<NeedAssistanceState> = _needAssistanceState

    fun getContent(slug: String, lang: String) {
        useCase(slug, lang).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Success expects non-null, non-empty data, and only its first element is
                    // read. A null repeater becomes emptyList(), so items is non-null after
                    // success, but pageContentMap may still be null.
                    _needAssistanceState.value = NeedAssistanceState(items = if(result.data!![0].acf?.assistanceTableRepeater == null) emptyList() else result.data[0].acf?.assistanceTableRepeater, pageContentMap = result.data[0].acf?.pageContentMap, isLoading = false)
                }
                is Resource.Error -> {
                    // Copying keeps the current items and content, and ends the loading.
                    _needAssistanceState.value = state.value.copy(
                        isLoading = false,
                        error = result.message ?: "An unexpected error occured"
                    )
                }
                is Resource.Loading -> {
                    // copy also keeps any earlier error text while the new load runs.
                    _needAssistanceState.value = state.value.copy(
                        isLoading = true
                    )
                }

            }
        }.launchIn(viewModelScope)

    }
}
