/*
 * Maps one gallery image from the API to the domain ImageDetails, keeping only its id and
 * full-size url.
 */
package com.torlerio.websafe.data.remote.dto.pagesDto

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.pages.ImageDetails

/**
 * One image of an ACF gallery: its id, the full-size url and the url of each generated size.
 */
data class ImageDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("sizes")
    val sizes: Sizes?
) {
    /**
     * sizes is dropped here, so the domain side never sees the per-size urls.
     */
    fun toImageDetails(): ImageDetails {
        return ImageDetails(id, url)
    }
}
