/*
 * Holds device settings as numeric codes, a landing-page skip flag and a country slug; only
 * language is mutable.
 */
package com.torlerio.websafe.data.model

data class DevicePreferences(


    var language: Int,

    val country: Int,
    val gender: Int,
    val age: Int,
    val traveling: Int,
    val skipLandingPage: Boolean,
    val countrySlug: String

)
