/*
 * Holds a page's optional text, images and an untyped table, which defaults to null.
 */
package com.torlerio.websafe.domain.model.pages

data class AcfContent(
    val pageContent: String?,
    val images: List<ImageDetails>?,
    val table: Any? = null
)
