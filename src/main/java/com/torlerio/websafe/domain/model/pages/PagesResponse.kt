/*
 * Wraps a single non-null AcfContent under the acf property.
 */
package com.torlerio.websafe.domain.model.pages

data class PagesResponse(
    val acf: AcfContent
)
