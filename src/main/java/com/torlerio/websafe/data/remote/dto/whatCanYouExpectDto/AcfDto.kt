/*
 * Carries the "acf" JSON object, which holds page content plus six video URL strings, and converts
 * it into the domain Acf.
 */
package com.torlerio.websafe.data.remote.dto.whatCanYouExpectDto

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.whatCanYouExpect.Acf

data class AcfDto(
    @SerializedName("page_content")
    val pageContent: String,
    @SerializedName("video_1_url")
    val video1Url: String,
    @SerializedName("video_2_url")
    val video2Url: String,
    @SerializedName("video_3_url")
    val video3Url: String,
    @SerializedName("video_4_url")
    val video4Url: String,
    @SerializedName("video_5_url")
    val video5Url: String,
    @SerializedName("video_6_url")
    val video6Url: String
) {
    /**
     * Arguments are passed by position, so their order must match Acf's parameter order. Swapped
     * strings would still compile.
     */
    fun toAcf() : Acf{
        return Acf(
            pageContent, video1Url, video2Url, video3Url, video4Url, video5Url, video6Url
        )
    }
}
