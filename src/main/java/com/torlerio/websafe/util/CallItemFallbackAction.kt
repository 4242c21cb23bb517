package com.torlerio.websafe.util

import android.content.Context

/**
 * Call item fallback action.
 */
class CallItemFallbackAction(private val helper: HelperClass, private val item: List<String>, private val context: Context) : () -> Unit {
    override fun invoke() {
        // Calls using item[3], so a row with fewer than four entries throws when invoked.
        helper.makeACall(item[3], context)
    }
}
