/*
 * Gson fills these fields from the JSON keys named in @SerializedName, and toAcf copies them into
 * a NeedLawyerItem for the domain layer.
 */
package com.torlerio.websafe.data.remote.dto.needALawyer

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.NeedLawyerItem

data class NeedLawyerAcfDto(
    @SerializedName("additional_information_table")
    val table: Any?,
    @SerializedName("page_content")
    val pageContent: String?,
    @SerializedName("page_content_map")
    val pageContentMap: String?
) {
    fun toAcf(): NeedLawyerItem {
        // The argument order differs from the declaration order: table is passed last.
        return NeedLawyerItem(pageContent, pageContentMap, table)
    }
}
