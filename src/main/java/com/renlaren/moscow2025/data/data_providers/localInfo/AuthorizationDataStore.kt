/*
 * Keeps one access token string in a Preferences DataStore file and exposes it as a Flow. Saving
 * and clearing go through suspend edit calls, and anyone collecting token sees each new value. A
 * cleared or never-saved token reads as an empty string, and so does a read that fails with an I/O
 * error.
 */
package com.renlaren.moscow2025.data.data_providers.localInfo

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
class AuthorizationDataStore(context: Context) {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "authTokens")

    private val dataStore = context.dataStore

    suspend fun saveToken(accessToken: String) {
        dataStore.edit { prefs ->
            prefs[ACCESS_TOKEN] = accessToken
        }
    }


    /**
     * Writes an empty string instead of removing the key, so token emits "" after clearing, the
     * same as when nothing was ever saved.
     */
    suspend fun clearToken() {
        dataStore.edit { prefs ->
            prefs[ACCESS_TOKEN] = ""
        }
    }


    val token: Flow<String>
        get() = dataStore.data.catch { e ->
            Log.e(TAG, "Error reading preferences.", e)
            // Only IOException is recovered as empty preferences; any other error is rethrown to
            // the collector.
            if (e is IOException) {
                Log.e(TAG, "return empty prefs")
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map { prefs ->
            prefs[ACCESS_TOKEN] ?: ""
        }

    private companion object {
        const val TAG = "AuthorizationDataStore"
        val ACCESS_TOKEN = stringPreferencesKey("accessToken")
    }
}
