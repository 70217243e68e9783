/*
 * Extends the host-visible Config with runtime session state (token session, session info and id,
 * environment) and the last HTTP status, which only updateConnectionStatus can set.
 */
package io.ellarix.sdk.config

import io.ellarix.data.json.SessionInfo
import io.ellarix.sdk.data.ApiTokenSession
import io.ellarix.sdk.http.HttpStatus

class InternalConfig : Config() {
    var apiTokenSession: ApiTokenSession? = null
    var session: SessionInfo? = null
    var sessionId: String? = null
    var environment: Environment? = null
    var connectionStatus: HttpStatus? = null
        private set

    fun updateConnectionStatus(status: HttpStatus) {
        connectionStatus = status
    }
}
