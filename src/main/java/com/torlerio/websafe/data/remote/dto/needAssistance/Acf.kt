/*
 * Gson decodes an acf block of assistance data into this class, and toAcf hands the repeater list
 * and the map string to NeedAssistanceAcf.
 */
package com.torlerio.websafe.data.remote.dto.needAssistance

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.NeedAssistanceAcf

data class Acf(
    @SerializedName("assistance_table_repeater")
    val assistanceTableRepeater: List<AssistanceTableRepeater>?,
    @SerializedName("page_content_map")
    val pageContentMap: String?
){
    fun toAcf(): NeedAssistanceAcf {
        // Nulls from missing JSON keys pass through unchanged.
        return NeedAssistanceAcf(assistanceTableRepeater, pageContentMap)
    }
}
