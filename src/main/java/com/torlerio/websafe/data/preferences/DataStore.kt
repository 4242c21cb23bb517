/*
 * Resolves whatever context it is given to the application context before reading the delegated
 * store, so activities, view models and managers all reach the same preferences file.
 */
package com.torlerio.websafe.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.torlerio.websafe.util.Constants

/**
 * The delegate keeps one DataStore for the file, however many PreferencesManager instances read it.
 */
private val Context.preferencesStore: DataStore<Preferences> by preferencesDataStore(name = Constants.DATASTORE_NAME)

fun getDataStore(context: Context): DataStore<Preferences> = context.applicationContext.preferencesStore
