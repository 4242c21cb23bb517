/*
 * Holds a feel-scared page's content text and an untyped, nullable table.
 */
package com.torlerio.websafe.domain.model

data class FeelScared(
    val pageContent: String?,
    val table: Any?
)
