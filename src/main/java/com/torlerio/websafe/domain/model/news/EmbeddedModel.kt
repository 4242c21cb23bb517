/*
 * Holds the featured media entries attached to one news item, as a list.
 */
package com.torlerio.websafe.domain.model.news

data class EmbeddedModel(
    val wpFeaturedmedia: List<WpFeaturedmediaModel>
)
