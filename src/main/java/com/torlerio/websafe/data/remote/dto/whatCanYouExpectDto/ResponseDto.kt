/*
 * Top-level DTO whose only field is "acf". toResponse builds a ResponseModel by delegating to
 * AcfDto.toAcf.
 */
package com.torlerio.websafe.data.remote.dto.whatCanYouExpectDto

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.whatCanYouExpect.ResponseModel

data class ResponseDto(
    @SerializedName("acf")
    val acf: AcfDto,
) {
    fun toResponse() : ResponseModel{
        return ResponseModel(acf.toAcf())
    }
}
