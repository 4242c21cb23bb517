/*
 * Holds a page's acf block as Gson reads it and turns it into the domain AcfContent, mapping each
 * gallery image to ImageDetails.
 */
package com.torlerio.websafe.data.remote.dto.pagesDto

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.pages.AcfContent

/**
 * Every field is nullable because Gson fills absent keys with null, and table is Any? so any JSON
 * shape under that key is accepted.
 */
data class AcfContentDto(
    @SerializedName("page_content")
    val pageContent: String?,
    @SerializedName("images")
    val images: List<ImageDto>?,
    @SerializedName("additional_information_table")
    val table: Any?
) {
    /**
     * A missing image gallery stays null; the table passes through untyped.
     */
    fun toAcfContent(): AcfContent {
        return AcfContent(pageContent, images?.map { it.toImageDetails() }, table)
    }
}
