/*
 * Works like EmailItemAction, but calls HelperClass.Factory.create() on every invocation instead
 * of taking a helper in.
 */
package com.torlerio.websafe.util

import android.content.Context

/**
 * Factory email action.
 */
class FactoryEmailAction(private val item: List<String>, private val context: Context) : () -> Unit {
    override fun invoke() {
        HelperClass.Factory.create().sendEmail(item[2], context)
    }
}
