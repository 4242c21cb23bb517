/*
 * Gson maps the "acf" JSON object into a list of button rows and an untyped, nullable
 * additional-information table.
 */
package com.torlerio.websafe.data.remote.dto.needHelp

import com.google.gson.annotations.SerializedName

data class Acf(
    @SerializedName("repeater_btn")
    val repeaterBtn: List<RepeaterBtn>,
    @SerializedName("additional_information_table")
    val table: Any?
)
