/*
 * toItem hands the parsed acf object, as it is, to the domain NeedHelpResponse without converting
 * any of its fields.
 */
package com.torlerio.websafe.data.remote.dto.needHelp

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.needHelp.NeedHelpResponse

data class NeedHelpResponseDTOItem(
    @SerializedName("acf")
    val acf: Acf
){
    fun toItem() : NeedHelpResponse{
        return NeedHelpResponse(acf)
    }
}
