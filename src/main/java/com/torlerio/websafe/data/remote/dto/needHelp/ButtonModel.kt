/*
 * Gson fills one button's icon, link, title and phone number, taking the phone number from the
 * hyphenated "phone-num" key.
 */
package com.torlerio.websafe.data.remote.dto.needHelp

import com.google.gson.annotations.SerializedName

data class ButtonModel(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("phone-num")
    val phoneNum: String,
    @SerializedName("title")
    val title: String
)
