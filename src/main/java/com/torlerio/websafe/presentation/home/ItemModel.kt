/*
 * Describes one home grid item by two Int values, icon and name.
 */
package com.torlerio.websafe.presentation.home

data class ItemModel(
    val icon: Int,
    val name: Int
)
