/*
 * Holds the source URL of one featured media entry of a news item.
 */
package com.torlerio.websafe.domain.model.news

data class WpFeaturedmediaModel(
    val sourceUrl: String
)
