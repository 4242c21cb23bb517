/*
 * Holds one JSON object of image size variants as Gson reads it. Each named size has a String
 * value plus its own height and width integers, and the annotations match each property to its
 * JSON key.
 */
package com.torlerio.websafe.data.remote.dto.pagesDto

import com.google.gson.annotations.SerializedName

data class Sizes(
    @SerializedName("large")
    val large: String,
    @SerializedName("large-height")
    val largeHeight: Int,
    @SerializedName("large-width")
    val largeWidth: Int,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("medium-height")
    val mediumHeight: Int,
    @SerializedName("medium_large")
    val mediumLarge: String,
    @SerializedName("medium_large-height")
    val mediumLargeHeight: Int,
    @SerializedName("medium_large-width")
    val mediumLargeWidth: Int,
    @SerializedName("medium-width")
    val mediumWidth: Int,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("thumbnail-height")
    val thumbnailHeight: Int,
    @SerializedName("thumbnail-width")
    val thumbnailWidth: Int,
    @SerializedName("1536x1536")
    val x1536: String,
    @SerializedName("1536x1536-height")
    val x1536Height: Int,
    @SerializedName("1536x1536-width")
    val x1536Width: Int,
    @SerializedName("2048x2048")
    val x2048: String,
    @SerializedName("2048x2048-height")
    val x2048Height: Int,
    @SerializedName("2048x2048-width")
    val x2048Width: Int
)
