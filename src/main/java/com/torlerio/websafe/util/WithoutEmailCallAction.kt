/*
 * When invoked, passes the row's third element (index 2) to helper.makeACall, where CallItemAction
 * uses index 3.
 */
package com.torlerio.websafe.util

import android.content.Context

/**
 * Without email call action.
 */
class WithoutEmailCallAction(private val helper: HelperClass, private val item: List<String>, private val context: Context) : () -> Unit {
    override fun invoke() {
        helper.makeACall(item[2], context)
    }
}
