package com.torlerio.websafe.presentation.components

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

//backPressHandler function: This function handles the back button press event in different scenarios.
//It takes two parameters: snackBarVisibleState (indicating whether a Snackbar is visible) and context (the current context).
fun backPressHandler(snackBarVisibleState: Boolean, context: Context) {
    // A non-Activity context casts to null, and finish() is then skipped.
    val activity = context as? Activity
    if (snackBarVisibleState) {
        activity?.finish()
    } else {
        val handler = Handler(Looper.getMainLooper())
        // Runs on the main thread after 1000 ms; the flag passed is always false.
        handler.postDelayed({
            onDelayElapsed(snackBarVisibleState)
        }, 1000)
    }
}
//onDelayElapsed function: Runs when the delay has elapsed; it currently does nothing.
private fun onDelayElapsed(snackBarVisibleState: Boolean) {

}
