/*
 * App-wide values: the WordPress REST base URL, link targets, map path fragments, dropdown ids,
 * language and country codes, and the preferences store name. The last three members are mutable
 * flags shared through this object. IS_COUNTRY_OF_ORIGIN is Compose state, so composables that
 * read it recompose when it changes. The two plain Booleans cause no recomposition.
 */
package com.torlerio.websafe.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object Constants {
    const val BASE_URL = "https://content-site.example/wp-json/wp/v2/"

    const val SIZE_OF_SLIDER = 3
    const val CATEGORY_AL = 3
    const val CATEGORY_KO = 3
    const val CATEGORY_MNE = 3
    const val CATEGORY_BIH = 3
    const val CATEGORY_SRB = 3
    const val CATEGORY_NM = 3

    const val DROPDOWN_LANGUAGE = 1
    const val DROPDOWN_COUNTRY = 2
    const val DROPDOWN_GENDER = 3
    const val DROPDOWN_AGE = 4
    const val DROPDOWN_TRAVELING = 5

    const val MIGRANT_RESOURCES_URL = "https://info-hub.example/"
    const val TORLERIO_PORTAL = "https://content-site.example/portal"
    const val DEVELOPED_BY_URL = "https://partner-site.example/?lang=EN"
    const val WEB_URL = "https://content-site.example/"

    /**
     * Each map path ends in "?lang=", so a language code has to be appended to it.
     */
    const val MAP_URL1 = "/map-a1?lang="
    const val MAP_URL2 = "/map-a2?lang="
    const val MAP_URL3 = "/map-a3?lang="

    const val DATASTORE_NAME ="websafe_preferences"

    const val DEFAULT_LANGUAGE = 0

    const val CODE_BIH = "bs"
    const val CODE_KOSOVO = "xk"

    const val COUNTRY_CODE_BIH="BA"
    const val COUNTRY_CODE_SRB="SR"
    const val COUNTRY_CODE_AL="AL"
    const val COUNTRY_CODE_MNE="MN"

    const val COUNTRY_CODE_KOSOVO="KS"

    const val COUNTRY_CODE_NM="MK"

    var IS_RTL_DIRECTION: Boolean = false
    var SKIP_LANDING_PAGE: Boolean = false
    var IS_COUNTRY_OF_ORIGIN: MutableState<Boolean> = mutableStateOf(false)
}
