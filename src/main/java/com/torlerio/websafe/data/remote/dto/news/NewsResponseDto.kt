/*
 * Gson parses one news post, and toNewsModel builds the domain model from the post's title, link
 * and embedded media by calling each nested DTO's own mapper.
 */
package com.torlerio.websafe.data.remote.dto.news

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.news.NewsResponseModel

data class NewsResponseDto(
    @SerializedName("date")
    val date: String,
    @SerializedName("_embedded")
    val embedded: EmbeddedDto,
    @SerializedName("link")
    val link: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("title")
    val title: TitleXDto
){
    fun toNewsModel():NewsResponseModel{
       // The arguments are positional, so their order must match the NewsResponseModel
       // constructor.
       return NewsResponseModel(
           title.toTitle(),
           link,
           embedded.toEmbedded()
       )
    }
}
