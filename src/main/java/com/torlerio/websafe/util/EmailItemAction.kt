/*
 * Wraps an email as a no-argument action that, when invoked, passes the row's third element (index
 * 2) and the context to helper.sendEmail.
 */
package com.torlerio.websafe.util

import android.content.Context

/**
 * Email item action.
 */
class EmailItemAction(private val helper: HelperClass, private val item: List<String>, private val context: Context) : () -> Unit {
    override fun invoke() {
        helper.sendEmail(item[2], context)
    }
}
