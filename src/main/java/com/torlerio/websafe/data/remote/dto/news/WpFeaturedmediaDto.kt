/*
 * Holds one featured-media entry's "source_url" and copies it unchanged into the domain
 * WpFeaturedmediaModel; EmbeddedDto calls toMedia once per entry.
 */
package com.torlerio.websafe.data.remote.dto.news

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.news.WpFeaturedmediaModel

data class WpFeaturedmediaDto(
    @SerializedName("source_url")
    val sourceUrl: String
){
    fun toMedia(): WpFeaturedmediaModel {
        return WpFeaturedmediaModel(sourceUrl)
    }
}
