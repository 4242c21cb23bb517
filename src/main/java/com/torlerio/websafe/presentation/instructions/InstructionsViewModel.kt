/*
 * Holds the current instruction page index in a StateFlow, starting at 0. setCurrentPage
 * overwrites it with any value, unchecked.
 */
package com.torlerio.websafe.presentation.instructions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InstructionsViewModel: ViewModel() {
    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int>
        get() = _currentPage

    fun setCurrentPage(currentPage: Int){
        _currentPage.value = currentPage
    }

}
