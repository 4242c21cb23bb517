package com.torlerio.websafe.data.remote.dto.news

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.news.EmbeddedModel

data class EmbeddedDto(
    @SerializedName("wp:featuredmedia")
    val wpFeaturedmedia: List<WpFeaturedmediaDto>?
){
    /**
     * Keeps media order; an empty or missing featured-media array yields an empty list.
     */
    fun toEmbedded():EmbeddedModel{
        return EmbeddedModel(wpFeaturedmedia.orEmpty().map { it.toMedia() })
    }
}
