/*
 * Describes one news item by its title, its link and its embedded featured media.
 */
package com.torlerio.websafe.domain.model.news

data class NewsResponseModel(
    val title: Title,
    val link: String,
    val embedded: EmbeddedModel
)
