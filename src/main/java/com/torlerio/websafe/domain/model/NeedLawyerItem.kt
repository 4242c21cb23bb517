/*
 * Need-a-lawyer fields; table is typed Any?, so callers must cast it.
 */
package com.torlerio.websafe.domain.model

data class NeedLawyerItem(
    val pageContent: String?,
    val pageContentMap: String?,
    val table: Any?,
)
