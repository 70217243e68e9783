/*
 * Stores SDK state in a private SharedPreferences file: a forbidden timestamp, the last events
 * JSON and a user ID. Both the Context and the preferences are resolved lazily on first access, so
 * constructing the provider never touches the Context. Event and user ID writes use commit, which
 * blocks until written, while the forbidden flag and event clearing use apply, which writes in the
 * background.
 */
package io.ellarix.sdk.android.storage

import android.content.Context
import android.content.SharedPreferences
import io.ellarix.sdk.storage.LocalDataProvider
import kotlin.Lazy

class SharedPrefsDataProvider(
    private val _context: Lazy<Context>,
) : LocalDataProvider {
    companion object {
        const val SHARED_PREFS_NAME = "EllarixPrefs"
    }

    private val context by lazy { _context.value }

    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun setIsForbidden(forbiddenDate: Long) {
        sharedPrefs
            .edit()
            ?.putLong("IS_FORBIDDEN", forbiddenDate)
            ?.apply()
    }

    override fun saveEventsImmediate(eventAsJson: String) {
        sharedPrefs
            .edit()
            ?.putString("LAST_EVENTS", eventAsJson)
            ?.commit()
    }

    override fun getLastEvents(): String? = sharedPrefs.getString("LAST_EVENTS", null)

    override fun clearLastEvents() {
        sharedPrefs
            .edit()
            ?.remove("LAST_EVENTS")
            ?.apply()
    }

    override fun getIsForbidden(): Long? {
        // A stored value of -1 counts as absent, so a timestamp of -1 also reads back as null.
        val v = sharedPrefs.getLong("IS_FORBIDDEN", -1)
        return when {
            v == -1L -> null
            else -> v
        }
    }

    override fun setUserId(userId: String) {
        sharedPrefs
            .edit()
            ?.putString("USER_ID", userId)
            ?.commit()
    }

    override fun getUserId(): String? = sharedPrefs.getString("USER_ID", null)
}
