package com.torlerio.websafe.data.remote.dto.applyForAsylum

import com.google.gson.annotations.SerializedName
import com.torlerio.websafe.domain.model.applyForAsylum.Acf

data class AcfDto(
    @SerializedName("national_institutions_headline")
    val nationalInstitutionsHeadline: String?,
    @SerializedName("page_content")
    val pageContent: String?,
    @SerializedName("page_content_2")
    val pageContent2: String?,
    @SerializedName("additional_information_table")
    val table1: Any?,
    @SerializedName("additional_information_table_2")
    val table2: Any?
) {
    /**
     * A text that is absent or JSON null maps to an empty string, and such a table to null.
     */
    fun toAcf(): Acf {
        return Acf(
            nationalInstitutionsHeadline = nationalInstitutionsHeadline ?: "",
            pageContent = pageContent ?: "",
            pageContent2 = pageContent2 ?: "",
            table1 = table1,
            table2 = table2
        )
    }
}
