/*
 * Holds the UI state for this screen. The defaults describe an idle screen with empty text and no
 * links, and links is the only reassignable property.
 */
package com.torlerio.websafe.presentation.home.whatCanYouExpect

import com.torlerio.websafe.presentation.home.feelScared.LinkModel

data class WhatCanYouExpectState(
    val isLoading: Boolean = false,
    val error: String = "",
    val pageContent: String? = "",
    val video1:String="",
    val video2:String="",
    val video3:String="",
    val video4:String="",
    val video5:String="",
    val video6:String="",
    var links: ArrayList<LinkModel> = ArrayList()
)
