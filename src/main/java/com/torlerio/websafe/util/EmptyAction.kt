package com.torlerio.websafe.util

/**
 * Stateless singleton, so one instance serves every click that should do nothing.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {}
}
