/*
 * Holds one dropdown option, whose name and icon are resource ids and whose slug and country code
 * are text.
 */
package com.torlerio.websafe.presentation.landing.dropdown

data class DropdownModel(
    val id: Int?,
    val name: Int?,
    val icon: Int?,
    val slug: String?,
    val countryCode: String?
)
