/*
 * Each repeater row holds three buttons, read from the JSON keys "button", "button2" and
 * "button3".
 */
package com.torlerio.websafe.data.remote.dto.needHelp

import com.google.gson.annotations.SerializedName

data class RepeaterBtn(
    @SerializedName("button")
    val button1: ButtonModel,
    @SerializedName("button2")
    val button2: ButtonModel,
    @SerializedName("button3")
    val button3: ButtonModel
)
