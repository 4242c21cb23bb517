/*
 * Wraps the acf object of an apply-for-asylum page and converts it into the domain response.
 */
package com.torlerio.websafe.data.remote.dto.applyForAsylum

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.applyForAsylum.ApplyForAsylumResponse

data class ApplyForAsylumResponseDto(
    @SerializedName("acf")
    val acf: AcfDto
) {
    /**
     * Delegates to AcfDto.toAcf, so missing texts become empty strings and the tables pass through
     * unchanged.
     */
    fun toResponse(): ApplyForAsylumResponse {
        return ApplyForAsylumResponse(
            acf = acf.toAcf()
        )
    }
}
