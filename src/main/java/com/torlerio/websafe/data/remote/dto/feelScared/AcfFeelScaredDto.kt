/*
 * Holds a feel-scared page's content and table and maps them into the FeelScared domain model.
 */
package com.torlerio.websafe.data.remote.dto.feelScared

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.FeelScared

data class AcfFeelScaredDto(
    @SerializedName("page_content")
    val pageContent: String?,
    @SerializedName("additional_information_table")
    val table: Any?
) {
    /**
     * Unlike the asylum mapping, a null pageContent stays null rather than becoming "", and the
     * table stays an untyped Any?.
     */
    fun toAcf(): FeelScared {
        return FeelScared(
            pageContent = pageContent,
            table = table
        )
    }
}
