/*
 * Keeps the SDK's local state through a LocalDataProvider: a time until which sending is
 * forbidden, the last session's events stored as one JSON string, and a user id. The provider is
 * resolved on first use, not when this class is built.
 */
package io.ellarix.sdk.core

import io.ellarix.data.json.LastSessionEvents
import io.ellarix.data.json.SessionInfo
import io.ellarix.data.json.RawEventJson
import io.ellarix.sdk.multiplatform.KMPTools
import io.ellarix.sdk.storage.LocalDataProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LocalDataManager(
    private val _localDataProvider: Lazy<LocalDataProvider>,
) {

    /**
     * Reading _localDataProvider.value is put off until a method first needs storage.
     */
    private val localDataProvider: LocalDataProvider by lazy { _localDataProvider.value }

    companion object {
        /**
         * 24 hours in milliseconds, which is 86,400,000.
         */
        internal val DEFAULT_LIMIT: Long = 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds
    }

    private val timeLimit: Long = DEFAULT_LIMIT

    private val json = Json

    internal fun isNowForbidden() {
        val forbiddenDate = KMPTools.getTimeInMs()
        // Stores the end of the ban, not its start. For example, now = 1,000 ms gives a stored
        // value of 86,401,000.
        localDataProvider.setIsForbidden(timeLimit + forbiddenDate)
    }

    /**
     * With nothing stored this is false. Otherwise it is true until the current time reaches the
     * stored end time.
     */
    internal fun hasBeenForbidden(): Boolean =
        KMPTools.getTimeInMs().let { from ->
            localDataProvider.getIsForbidden()?.toLong()
                ?.let { from - it < 0 }
                ?: false
        }

    internal fun forbiddenDate(): Long? = localDataProvider.getIsForbidden()

    internal fun saveLastEvents(session: SessionInfo, lastEvents: List<RawEventJson>) {
        // The session and its events go into a single LastSessionEvents object, so they are saved
        // and read back as one JSON string.
        val eventAsJson = json.encodeToString(LastSessionEvents(session, lastEvents))
        localDataProvider.saveEventsImmediate(eventAsJson)
    }

    internal fun getLastEvents(): LastSessionEvents? =
        localDataProvider.getLastEvents()?.let {
            // A stored string that is not valid LastSessionEvents JSON makes decodeFromString
            // throw rather than return null.
            json.decodeFromString<LastSessionEvents?>(it)
        }

    internal fun clearLastEvents() {
        localDataProvider.clearLastEvents()
    }

    internal fun setUserID(userId: String) {
        localDataProvider.setUserId(userId)
    }

    internal fun getUserID(): String? = localDataProvider.getUserId()

    /**
     * Returns the bare UUID, while the id it stores carries the "userId_" prefix. For a UUID u,
     * getUserID() afterwards gives "userId_u".
     */
    internal fun newUserId(): String = KMPTools.getUUID().also { setUserID("userId_$it") }
}
