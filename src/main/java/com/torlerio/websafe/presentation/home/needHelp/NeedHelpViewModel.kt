/*
 * Runs the need-help use case for a slug and language, and turns each emitted Resource into one
 * Compose state value that the UI reads through state. On success the whole state is rebuilt from
 * the first record's buttons and table. On loading or error the previous state is copied and only
 * the flag or message changes. Each getContent call starts another collection in viewModelScope,
 * so after repeated calls the latest emission from any of them sets the state.
 */
package com.torlerio.websafe.presentation.home.needHelp

import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torlerio.websafe.domain.use_case.GetNeedHelpUseCase
import com.torlerio.websafe.util.Resource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class NeedHelpViewModel @Inject constructor(
    private val useCase: GetNeedHelpUseCase
) : ViewModel() {

    private val _state = mutableStateOf(NeedHelpState())
    val state: State<NeedHelpState> = _state

    fun getContent(slug: String, lang: String) {

        Log.d("need help --", slug)

        useCase(slug, lang).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A fresh state is built here, so any earlier error text is cleared, and only
                    // the first record of data is read.
                    _state.value = NeedHelpState(
                        items = result.data?.get(0)?.acf?.repeaterBtn!!,
                        // a table value of false, or none, means there is no table
                        table = if(result.data?.get(0)?.acf?.table == false) null else result.data?.get(0)?.acf?.table,
                        isLoading = false)
                }
                is Resource.Error -> {
                    // The last items stay as they were; the loading ends with the message.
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
