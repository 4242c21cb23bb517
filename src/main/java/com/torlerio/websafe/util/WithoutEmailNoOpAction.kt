package com.torlerio.websafe.util

/**
 * Stateless singleton, so one instance serves every click that should do nothing.
 */
object WithoutEmailNoOpAction : () -> Unit {
    override fun invoke() {}
}
