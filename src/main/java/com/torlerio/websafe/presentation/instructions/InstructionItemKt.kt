package com.torlerio.websafe.presentation.instructions

import com.torlerio.websafe.R

/**
 * Only the third and last entry carries button text.
 */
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
