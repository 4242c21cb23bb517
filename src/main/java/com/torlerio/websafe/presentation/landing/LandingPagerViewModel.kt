/*
 * Backs the landing pager's dropdowns. Each selection is saved to preferences through
 * PreferencesManager, and saved values are read back from the first emission of the preferences
 * flow. It also keeps a separate UI state for each dropdown and applies a chosen language to the
 * app's locale. Writes are launched on viewModelScope and never awaited, so a read made right
 * after a save may still see the old value. The language step also sets
 * Constants.IS_RTL_DIRECTION, and saving the skip flag sets Constants.SKIP_LANDING_PAGE, so other
 * code reading those globals depends on these calls.
 */
package com.torlerio.websafe.presentation.landing

import android.content.Context
import android.content.res.Resources
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torlerio.websafe.R
import com.torlerio.websafe.data.model.DevicePreferences
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.landing.dropdown.DropdownModel
import com.torlerio.websafe.presentation.landing.dropdown.DropdownState
import com.torlerio.websafe.util.Constants

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class LandingPagerViewModel  @Inject constructor(
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * getDataFromDataStore takes only the first value from this flow, so it gives a snapshot
     * rather than live updates.
     */
    val preferencesFlow: Flow<DevicePreferences> = preferencesManager.preferencesFlow


    // Dropdown states
    private var languageState: MutableState<DropdownState> = mutableStateOf(DropdownState.INITIAL)
    private var countryState: MutableState<DropdownState> = mutableStateOf(DropdownState.INITIAL)
    private var genderState: MutableState<DropdownState> = mutableStateOf(DropdownState.INITIAL)
    private var ageState: MutableState<DropdownState> = mutableStateOf(DropdownState.INITIAL)
    /**
     * Each state starts as INITIAL and changes only through setDropdownState. These states are
     * never written to preferences, so they reset whenever a new ViewModel is created.
     */
    private var travelingState: MutableState<DropdownState> = mutableStateOf(DropdownState.INITIAL)



    /**
     * Every on*Selected helper returns the launched Job without joining it, so the preference
     * write may still be running when the call returns.
     */
    private fun onLanguageSelected(language: Int) = viewModelScope.launch {
        preferencesManager.updateLanguage(language)
    }

    private fun onCountrySelected(country: Int,slug: String?) = viewModelScope.launch {
        // A null slug is stored as an empty string, so the preference never holds null.
        preferencesManager.updateCountry(country,slug ?: "")
    }

    private fun onGenderSelected(gender: Int) = viewModelScope.launch {
        preferencesManager.updateGender(gender)
    }

    private fun onAgeSelected(age: Int) = viewModelScope.launch {
        preferencesManager.updateAge(age)
    }

    private fun onTravelingSelected(traveling: Int) = viewModelScope.launch {
        preferencesManager.updateTraveling(traveling)
    }
    fun updateSkipLandingPage(skip: Boolean) = viewModelScope.launch {
        preferencesManager.updateSkipLandingPage(skip)
        // The global is set only after the preference write suspends and returns, so code reading
        // Constants.SKIP_LANDING_PAGE sees the new value slightly later than the caller.
        Constants.SKIP_LANDING_PAGE = skip
        Log.d("Constants.SKIP_LANDING_PAGE ---",Constants.SKIP_LANDING_PAGE.toString())
    }

    fun saveDataInDataStore(context: Context, dropdownType: Int, data: DropdownModel) {
        val name = context.getString(data.name!!)
        // The stored value is the string resource id, not the resolved text, so saved preferences
        // depend on resource ids. The `!!` on data.name throws if the model has no name.
        val value = data.name!!
        // Any type other than language, country, gender and age is treated as traveling.
        when(dropdownType) {
            Constants.DROPDOWN_LANGUAGE -> {
                onLanguageSelected(value)
            }
            Constants.DROPDOWN_COUNTRY -> {
                onCountrySelected(value,data.slug)
            }
            Constants.DROPDOWN_GENDER -> {
                onGenderSelected(value)
            }
            Constants.DROPDOWN_AGE -> {
                onAgeSelected(value)
            }
            else -> {
                onTravelingSelected(value)
            }
        }
    }

    /**
     * Each branch suspends until the flow emits once. A type outside the five constants leaves
     * value at 0; for example, passing an unknown type returns 0 rather than the traveling value
     * that saveDataInDataStore would have written.
     */
    suspend fun getDataFromDataStore(dropdownType: Int): Int {
        var value: Int = 0
        coroutineScope {
            when(dropdownType) {
                Constants.DROPDOWN_LANGUAGE -> {
                    value = preferencesFlow.first().language
                }
                Constants.DROPDOWN_COUNTRY -> {
                    value = preferencesFlow.first().country
                }
                Constants.DROPDOWN_GENDER -> {
                    value = preferencesFlow.first().gender
                }
                Constants.DROPDOWN_AGE -> {
                    value = preferencesFlow.first().age
                }
                Constants.DROPDOWN_TRAVELING -> {
                    value = preferencesFlow.first().traveling
                }
            }
        }
        return value
    }
    /**
     * Uses the same type mapping as saveDataInDataStore: any type other than language, country,
     * gender and age selects the traveling state.
     */
    fun setDropdownState(dropdownType: Int, state: DropdownState) {
        when(dropdownType) {
            Constants.DROPDOWN_LANGUAGE -> {
                languageState.value = state
            }
            Constants.DROPDOWN_COUNTRY -> {
                countryState.value = state
            }
            Constants.DROPDOWN_GENDER -> {
                genderState.value = state
            }
            Constants.DROPDOWN_AGE -> {
                ageState.value = state
            }
            else -> {
                travelingState.value = state
            }
        }
    }
    /**
     * Uses the same fallback as setDropdownState, so any unknown type reads the traveling state.
     */
    fun getDropdownState(dropdownType: Int): DropdownState = when(dropdownType) {
        Constants.DROPDOWN_LANGUAGE -> languageState.value
        Constants.DROPDOWN_COUNTRY -> countryState.value
        Constants.DROPDOWN_GENDER -> genderState.value
        Constants.DROPDOWN_AGE -> ageState.value
        else -> travelingState.value
    }


    /**
     * Resets the language to the English resource id, the other fields to 0 and the slug to an
     * empty string, and clears the skip flag. Each reset is a separate launch that is not awaited.
     */
    fun clearPreferences() {
        onLanguageSelected(R.string.english)
        onCountrySelected(0, "")
        onGenderSelected(0)
        onAgeSelected(0)
        onTravelingSelected(0)
        updateSkipLandingPage(false)
    }
    fun getLanguageParameter(language: String, context: Context): String {
        // The display name is compared with strings resolved in the Context's current locale, so
        // it must come from the same resources. Any name that does not match, English included,
        // maps to "en".
        return when(language) {
            context.getString(R.string.arabic) -> "ar"
            context.getString(R.string.urdu) -> "ur"
            context.getString(R.string.pashtu) -> "ps"
            context.getString(R.string.dhari) -> "ira"
            context.getString(R.string.bengali) -> "bn"
            context.getString(R.string.tamil) -> "ta"
            context.getString(R.string.kurdish) -> "ku"
            else -> "en"
        }
    }
    fun localization(context: Context, language: String) {
        val languageToLoad = getLanguageParameter(language,context)
        val locale = Locale(languageToLoad)
        // Changes the process-wide default locale and also updates the given Context's resources
        // in place. This includes layout direction, so later resource lookups through this Context
        // use the new language.
        Locale.setDefault(locale)
        val res: Resources = context.resources
        var config = res.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        // The flag is true only for the five listed tags. For example, "bn" from Bengali or the
        // "en" fallback sets it to false.
        Constants.IS_RTL_DIRECTION = (locale.toLanguageTag() == "ar"
                || locale.toLanguageTag() == "ku"
                || locale.toLanguageTag() == "ps"
                || locale.toLanguageTag() == "ur"
                || locale.toLanguageTag() == "ira")
    }
}
