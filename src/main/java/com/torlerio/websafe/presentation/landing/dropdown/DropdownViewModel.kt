/*
 * Builds fixed, in-memory option lists for each kind of dropdown and looks up countries by code.
 * getItems picks a list by a type constant, and each getter builds a new list on every call, so
 * the class holds no state. getCountryItem searches the country list and falls back to a
 * placeholder entry. getDropdownIcon chooses the arrow drawable for a dropdown's open or closed
 * state.
 */
package com.torlerio.websafe.presentation.landing.dropdown

import androidx.lifecycle.ViewModel

import com.torlerio.websafe.R
import com.torlerio.websafe.util.Constants

import java.util.ArrayList

class DropdownViewModel : ViewModel() {

    // Unknown types fall back to the traveling options
    fun getItems(type: Int): ArrayList<DropdownModel> {
        // Matches the type against the Constants values in order; the first equal branch wins.
        return when (type) {
            Constants.DROPDOWN_LANGUAGE -> getLanguages()
            Constants.DROPDOWN_COUNTRY -> getCountries()
            Constants.DROPDOWN_GENDER -> getGender()
            Constants.DROPDOWN_AGE -> getAges()
            else -> getTraveling()
        }
    }

    /**
     * Real countries fill every field except id; the list always ends with a placeholder entry.
     */
    fun getCountries(): ArrayList<DropdownModel> {
        val countries = arrayListOf<DropdownModel>()
        countries.add(DropdownModel(27, R.string.albania, R.drawable.albania, "al","AL"))
        countries.add(DropdownModel(null, R.string.bih, R.drawable.bih, "bs", "BA"))
        countries.add(DropdownModel(null, R.string.montenegro, R.drawable.montenegro, "mn", "ME"))
        countries.add(DropdownModel(null, R.string.north_macedonia, R.drawable.north_macedonia, "nm", "MK"))
        countries.add(DropdownModel(null, R.string.serbia, R.drawable.serbia, "sr", "RS"))
        // The placeholder has a null countryCode, so getCountryItem can never match it, because
        // that function's parameter is a non-null String.
        countries.add(DropdownModel(0, R.string.country_of_origin, null, "", null))
        return countries
    }

    /**
     * Does a linear search and returns the first entry whose code matches. For example, "RS"
     * returns the Serbia entry, while "XX" returns a new placeholder with id 0 and a null slug,
     * not the list's placeholder, whose slug is empty.
     */
    fun getCountryItem(countryCode: String): DropdownModel {
        val countries = getCountries()
        // This all-null entry marks the no-match case for the check below.
        var selectedCountry = DropdownModel(null, null,null, null, null)
        for (item in countries) {
            // The String equality check is case-sensitive, so "rs" does not match "RS".
            if (item.countryCode == countryCode) {
                selectedCountry = item
                break
            }
        }
        // Every real country has a non-null name and icon, so this is true only when nothing
        // matched.
        if (selectedCountry.name == null && selectedCountry.id == null && selectedCountry.icon == null) {
            return DropdownModel(0, R.string.country_of_origin,null, null, null)
        }
        return selectedCountry
    }

    /**
     * Language options set only the name resource, leaving the id, icon, slug and code null.
     */
    fun getLanguages(): ArrayList<DropdownModel> {
        val languages = arrayListOf<DropdownModel>()
        languages.add(DropdownModel(null, R.string.english, null, null, null))
        languages.add(DropdownModel(null, R.string.arabic, null, null, null))
        languages.add(DropdownModel(null, R.string.urdu, null, null, null))
        languages.add(DropdownModel(null, R.string.pashtu, null, null, null))
        languages.add(DropdownModel(null, R.string.dhari, null, null, null))
        languages.add(DropdownModel(null, R.string.bengali, null,null, null))
        languages.add(DropdownModel(null, R.string.tamil, null,null, null))
        languages.add(DropdownModel(null, R.string.kurdish, null,null, null))
        return languages
    }

    fun getGender(): ArrayList<DropdownModel> {
        val gender = arrayListOf<DropdownModel>()
        gender.add(DropdownModel(null, R.string.male,null, null, null))
        gender.add(DropdownModel(null, R.string.female,null, null, null))
        // The not_important entry also closes the age and traveling lists.
        gender.add(DropdownModel(null, R.string.not_important,null, null, null))
        return gender
    }

    fun getAges(): ArrayList<DropdownModel> {
        val ages = arrayListOf<DropdownModel>()
        ages.add(DropdownModel(null, R.string.under_14,null, null, null))
        ages.add(DropdownModel(null, R.string.fifteen_to_,null, null, null))
        ages.add(DropdownModel(null, R.string.eighteen_to,null, null, null))
        ages.add(DropdownModel(null, R.string.thirty_one_or_above,null, null, null))
        ages.add(DropdownModel(null, R.string.not_important,null, null, null))
        return ages
    }

    fun getTraveling(): ArrayList<DropdownModel> {
        val traveling = arrayListOf<DropdownModel>()
        traveling.add(DropdownModel(null, R.string.alone,null, null, null))
        traveling.add(DropdownModel(null, R.string.with_family,null, null, null))
        traveling.add(DropdownModel(null, R.string.with_relatives,null, null, null))
        traveling.add(DropdownModel(null, R.string.with_group,null, null, null))
        traveling.add(DropdownModel(null, R.string.not_important,null, null, null))
        return traveling
    }

    /**
     * Returns the down arrow when the value is false and the up arrow when it is true.
     */
    fun getDropdownIcon(value: Boolean): Int {
        return if (!value) R.drawable.down else R.drawable.up
    }
}
