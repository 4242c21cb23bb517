/*
 * Names the three dropdown selection states, each with a fixed integer code.
 */
package com.torlerio.websafe.presentation.landing.dropdown

enum class DropdownState(val num: Int) {
    INITIAL(0),
    SELECTED(1),
    NONE_SELECTED(2)
}
