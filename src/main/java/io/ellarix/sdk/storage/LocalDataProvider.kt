/*
 * Persistence contract for a forbidden timestamp, the last events as one string, and a user id.
 */
package io.ellarix.sdk.storage

interface LocalDataProvider {
    fun getIsForbidden(): Long?
    fun setIsForbidden(forbiddenDate: Long)
    fun saveEventsImmediate(eventAsJson: String)
    fun getLastEvents(): String?
    fun clearLastEvents()
    fun setUserId(userId: String)
    fun getUserId(): String?
}
