package com.torlerio.websafe.util

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.MutableState

/**
 * Show popup without email action.
 */
class ShowPopupWithoutEmailAction(private val showPopup: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPopup.value = true
        // Hides after 1000 ms. Each tap posts its own hide, so an earlier tap's hide can close a
        // later popup.
        Handler(Looper.getMainLooper()).postDelayed({ showPopup.value = false }, 1000)
    }
}
