/*
 * Stores the device's selections in a Preferences DataStore and exposes them as a Flow of
 * DevicePreferences. Each update method writes its keys inside one edit transaction, and
 * preferencesFlow re-emits a freshly mapped DevicePreferences after every change. Keys never
 * written read back as 0, false or an empty string. getSlugLanguage takes the current snapshot
 * from that same flow and turns the stored language into a short language code.
 */
package com.torlerio.websafe.data.preferences

import android.content.Context
import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.torlerio.websafe.R
import com.torlerio.websafe.data.model.DevicePreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class PreferencesManager @Inject constructor(
    @ApplicationContext context: Context,
) {

    /**
     * These key names are the identifiers saved on disk, so renaming one makes values already
     * saved under the old name unreachable.
     */
    private object PreferencesKeys {
        val LANGUAGE = intPreferencesKey("language_selected")
        val COUNTRY = intPreferencesKey("country_selected")
        val GENDER = intPreferencesKey("gender_selected")
        val AGE = intPreferencesKey("age_selected")
        val TRAVELING = intPreferencesKey("traveling_selected")
        val COUNTRY_SLUG = stringPreferencesKey("country_slug")
        val SKIP_LANDING_PAGE = booleanPreferencesKey("skip_landing_page")
    }

    private val localDataStore: DataStore<Preferences> = getDataStore(context)

    val preferencesFlow: Flow<DevicePreferences> = localDataStore.data
        .catch { exception ->
            // An unreadable store falls back to empty preferences
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                // Any other exception is rethrown and ends the flow for its collectors.
                throw exception
            }
        }
        .map { preferences ->
            DevicePreferences(
                language = preferences[PreferencesKeys.LANGUAGE] ?: 0,
                country = preferences[PreferencesKeys.COUNTRY] ?: 0,
                gender = preferences[PreferencesKeys.GENDER] ?: 0,
                age = preferences[PreferencesKeys.AGE] ?: 0,
                traveling = preferences[PreferencesKeys.TRAVELING] ?: 0,
                skipLandingPage = preferences[PreferencesKeys.SKIP_LANDING_PAGE] ?: false,
                countrySlug = preferences[PreferencesKeys.COUNTRY_SLUG] ?: ""
            )
        }

    /**
     * edit suspends until the new value is written, so the following read already returns it.
     */
    suspend fun updateLanguage(language: Int) {
        localDataStore.edit { preferences ->
            preferences[PreferencesKeys.LANGUAGE] = language
        }
        // first() takes a single snapshot from the mapped flow and is used here only to log the
        // stored value.
        Log.d("preferencesFlow LANGUAGE: ", preferencesFlow.first().language.toString())
    }

    suspend fun updateCountry(country: Int, slug: String) {
        localDataStore.edit { preferences ->
            preferences[PreferencesKeys.COUNTRY] = country
            // Writing the slug in the same edit as the country means collectors never see one of
            // the two changed without the other.
            preferences[PreferencesKeys.COUNTRY_SLUG] = slug
        }
    }

    suspend fun updateGender(gender: Int) {
        localDataStore.edit { preferences ->
            preferences[PreferencesKeys.GENDER] = gender
        }
    }

    suspend fun updateAge(age: Int) {
        localDataStore.edit { preferences ->
            preferences[PreferencesKeys.AGE] = age
        }
    }

    suspend fun updateTraveling(traveling: Int) {
        localDataStore.edit { preferences ->
            preferences[PreferencesKeys.TRAVELING] = traveling
        }
    }

    suspend fun updateSkipLandingPage(skip: Boolean) {
        localDataStore.edit { preferences ->
            preferences[PreferencesKeys.SKIP_LANDING_PAGE] = skip
        }
    }

    suspend fun getSlugLanguage(context: Context): String {
        // The stored language is compared with string resource ids, so a stored value equal to
        // R.string.urdu yields "ur". The default 0, or any id not listed here, yields an empty
        // string.
        return when(preferencesFlow.first().language) {
            R.string.arabic -> "ar"
            R.string.bengali -> "bn"
            R.string.dhari -> "fa"
            R.string.kurdish -> "ku"
            R.string.pashtu -> "ps"
            R.string.tamil -> "ta"
            R.string.urdu -> "ur"
            else -> ""
        }
    }
}
