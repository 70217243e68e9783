/*
 * Holds a session's API token, app version and device details, and maps them onto the SessionInfo
 * sent when connecting.
 */
package io.ellarix.sdk.data

import io.ellarix.data.json.SessionInfo

/**
 * API token, app version and device information of a session.
 */
class ApiTokenSession(
    val apiToken: String,
    val version: String,
    val deviceOs: String,
    val deviceOsVersion: String,
    val deviceName: String,
    val deviceMan: String,
    val sdkVersion: String
) {
    /**
     * The version fills appName and appCode is fixed at 0; the caller supplies the session id and
     * the refresh interval.
     */
    fun toSessionInfo(sessionId: String, refreshInterval: Long) = SessionInfo(
        id = sessionId,
        appName = version,
        appCode = 0L,
        osName = deviceOs,
        osVer = deviceOsVersion,
        devManufact = deviceMan,
        devName = deviceName,
        sdkVersion = sdkVersion,
        refreshInterval = refreshInterval
    )
}
