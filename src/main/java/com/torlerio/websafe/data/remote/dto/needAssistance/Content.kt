/*
 * Holds a rendered string and a protected flag as Gson decodes them.
 */
package com.torlerio.websafe.data.remote.dto.needAssistance

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("protected")
    val `protected`: Boolean,
    @SerializedName("rendered")
    val rendered: String
)
