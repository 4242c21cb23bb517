/*
 * Clears the shared popup flag, so Compose readers of that state recompose with the popup hidden.
 */
package com.torlerio.websafe.util

import androidx.compose.runtime.MutableState

/**
 * Hide popup action.
 */
class HidePopupAction(private val showPopup: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPopup.value = false
    }
}
