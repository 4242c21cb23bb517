/*
 * A decoded assistance item whose toItem maps its acf block into a NeedAssistance.
 */
package com.torlerio.websafe.data.remote.dto.needAssistance

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.NeedAssistance

data class NeedAssistanceResponseDtoItem(
    @SerializedName("acf")
    val acf: Acf
) {
    fun toItem(): NeedAssistance {
        // acf is non-null here, so no safe call is used.
        return NeedAssistance(acf.toAcf())
    }
}
