/*
 * Top level of one pages API item: it wraps the acf block and builds the domain PagesResponse by
 * delegating the conversion to AcfContentDto.
 */
package com.torlerio.websafe.data.remote.dto.pagesDto

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.pages.PagesResponse

data class PagesResponseDto(
    @SerializedName("acf")
    val acf: AcfContentDto
) {
    /**
     * Gson leaves a missing acf object null despite its type, and this call then throws.
     */
    fun toPagesResponse(): PagesResponse {
        return PagesResponse(acf.toAcfContent())
    }
}
