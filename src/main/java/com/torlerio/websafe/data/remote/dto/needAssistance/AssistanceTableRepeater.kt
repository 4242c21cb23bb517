/*
 * One entry of the assistance repeater list, with a heading, a description and a table.
 */
package com.torlerio.websafe.data.remote.dto.needAssistance

import com.google.gson.annotations.SerializedName

data class AssistanceTableRepeater(
    @SerializedName("assistance_description")
    val assistanceDescription: String,
    @SerializedName("assistance_heading")
    val assistanceHeading: String,
    @SerializedName("assistance_table")
    val assistanceTable: Any
)
