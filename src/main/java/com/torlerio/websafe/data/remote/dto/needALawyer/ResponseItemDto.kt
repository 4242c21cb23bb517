/*
 * Wraps a decoded acf block and maps it to a NeedLawyerResponse through NeedLawyerAcfDto.toAcf.
 */
package com.torlerio.websafe.data.remote.dto.needALawyer

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.NeedLawyerResponse

data class ResponseItemDto(
    @SerializedName("acf")
    val acf: NeedLawyerAcfDto?,
    @SerializedName("page_content_map")
    val pageContentMap: String?
){
    fun toItem(): NeedLawyerResponse{
        // A null acf gives a response holding null, and this class's own pageContentMap is not
        // passed on.
        return NeedLawyerResponse(acf?.toAcf())
    }
}
