/*
 * Wraps one non-null Acf value under the acf property.
 */
package com.torlerio.websafe.domain.model.whatCanYouExpect

data class ResponseModel(
    val acf: Acf
)
