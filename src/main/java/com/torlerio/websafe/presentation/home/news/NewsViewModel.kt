/*
 * Turns the news use case's stream of Resource results into one observable screen state for
 * Compose. Each getNews call collects that flow in viewModelScope, so collection stops when the
 * view model is cleared.
 */
package com.torlerio.websafe.presentation.home.news

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlerio.websafe.domain.use_case.GetNewsUseCase
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NewsViewModel @Inject constructor(
    private val useCase: GetNewsUseCase
) : ViewModel() {

    /**
     * The UI reads this only through the read-only state below, so only this class can change it.
     */
    private val _state: MutableState<NewsState> = mutableStateOf(NewsState())
    val state: State<NewsState> = _state


    fun getNews(categoryId: Int, lang: String){
        useCase(categoryId,lang).onEach {result->
            when(result){
                is Resource.Success -> {
                    // Each branch builds a fresh NewsState, so a Loading result clears earlier
                    // news or errors; null data becomes an empty list.
                    _state.value = NewsState(news = result.data ?: emptyList())
                }
                is Resource.Error->{
                    _state.value = NewsState(
                        error = result.message ?: "An unexpected error occured")
                }
                is Resource.Loading->{
                    _state.value = NewsState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
}
