/*
 * One link taken from page content: its display name and its target.
 */
package com.torlerio.websafe.presentation.home.feelScared

data class LinkModel(
    val name: String,
    val link: String
)
