/*
 * Lists the button text for each instruction page: none on the first two, R.string.ok on the
 * third.
 */
package com.torlerio.websafe.presentation.instructions

import com.torlerio.websafe.R

data class InstructionItem (
    val buttonText: Int?,
)

val landingItem = listOf(
    InstructionItem(
       null
    ),
    InstructionItem(
       null,
    ),
    InstructionItem(
        R.string.ok
    )
)
