package com.torlerio.websafe.util

import android.content.Context

/**
 * Without email call list action.
 */
class WithoutEmailCallListAction(private val helper: HelperClass, private val list: List<String>, private val i: Int, private val context: Context) : () -> Unit {
    override fun invoke() {
        // i is fixed at construction and must still be within list's bounds when invoked.
        helper.makeACall(list[i], context)
    }
}
