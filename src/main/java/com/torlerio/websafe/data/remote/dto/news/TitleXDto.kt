/*
 * Holds the "rendered" title string from the JSON and passes it unchanged into the domain Title.
 */
package com.torlerio.websafe.data.remote.dto.news

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.news.Title

data class TitleXDto(
    @SerializedName("rendered")
    val rendered: String
){
    fun toTitle(): Title{
        return Title(rendered)
    }
}
