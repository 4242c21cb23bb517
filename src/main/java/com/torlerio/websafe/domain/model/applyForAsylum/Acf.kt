/*
 * Holds one asylum application page's headline, two text blocks and two nullable tables of any
 * type.
 */
package com.torlerio.websafe.domain.model.applyForAsylum

data class Acf(
    val nationalInstitutionsHeadline: String,
    val pageContent: String,
    val pageContent2: String,
    val table1: Any?,
    val table2: Any?
)
