/*
 * Holds a news item's title as a single rendered text string.
 */
package com.torlerio.websafe.domain.model.news

data class Title(
    val rendered: String
)
