/*
 * Holds required page text plus six optional, independently nullable video strings.
 */
package com.torlerio.websafe.domain.model.whatCanYouExpect

data class Acf(
    val pageContent: String,
    val video1: String?,
    val video2: String?,
    val video3: String?,
    val video4: String?,
    val video5: String?,
    val video6: String?
)
