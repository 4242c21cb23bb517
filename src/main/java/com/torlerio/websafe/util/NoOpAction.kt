/*
 * A singleton function that does nothing, for callers that require an action.
 */
package com.torlerio.websafe.util

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
