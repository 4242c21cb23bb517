package com.torlerio.websafe.util

import android.content.Context

/**
 * Icon email click action.
 */
class IconEmailClickAction(private val helper: HelperClass, private val item: List<String>, private val context: Context) : () -> Unit {
    /**
     * Sends using item[2], so a row with fewer than three entries throws when invoked.
     */
    override fun invoke() {
        helper.sendEmail(item[2], context)
    }
}
