/*
 * Pairs an integer image id with its URL string; both are required.
 */
package com.torlerio.websafe.domain.model.pages

data class ImageDetails(
    val id: Int,
    val url: String
)
