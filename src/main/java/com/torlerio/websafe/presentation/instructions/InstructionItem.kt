package com.torlerio.websafe.presentation.instructions

/**
 * Holds a string resource id, or null when an entry has none.
 */
data class InstructionItem (
    val buttonText: Int?,
)
