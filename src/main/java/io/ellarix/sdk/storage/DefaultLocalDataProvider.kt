/*
 * Satisfies LocalDataProvider while keeping nothing: every setter discards its input and every
 * getter returns null, so callers never see a stored user, event batch or forbidden time.
 */
package io.ellarix.sdk.storage

/**
 * Default implementation (no-op, stores nothing)
 */
class DefaultLocalDataProvider : LocalDataProvider {

    override fun getIsForbidden(): Long? = null

    override fun setIsForbidden(forbiddenDate: Long) {
        //No-op
    }

    override fun saveEventsImmediate(eventAsJson: String) {
        //No-op
    }

    override fun getLastEvents(): String? = null

    override fun clearLastEvents() {
        //No-op
    }

    override fun setUserId(userId: String) {
        //No-op
    }

    override fun getUserId(): String? = null
}
