/*
 * Wraps a single Acf, so callers reach the page content through its acf field.
 */
package com.torlerio.websafe.domain.model.applyForAsylum

data class ApplyForAsylumResponse(
    val acf: Acf
)
