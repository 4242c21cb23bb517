/*
 * Wraps a feel-scared page's acf object and converts it into ResponseFeelScared.
 */
package com.torlerio.websafe.data.remote.dto.feelScared

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.ResponseFeelScared

data class ResponseFeelScaredDto(
    @SerializedName("acf")
    val acf: AcfFeelScaredDto?
) {
    fun toFeelScaredItem(): ResponseFeelScared {
        // The !! throws NullPointerException when the JSON has no acf object, so a page without
        // one fails instead of producing an item.
        return ResponseFeelScared(acf = acf!!.toAcf())
    }
}
