package io.ellarix.sdk.data

import io.ellarix.data.json.SessionInfo
import io.ellarix.sdk.DEFAULT_REFRESH_RATE
import io.ellarix.sdk.SDK

/**
 * class that contains basic app / devices information
 *
 * @param appKey app key
 * @param versionName version name of the application
 * @param versionCode version code of the application
 * @param deviceOs device os
 * @param deviceOsVersion device os version
 * @param deviceName device name
 * @param deviceMan device manufacturer
 */
open class AppSession(
    val appKey: String,
    val versionName: String,
    val versionCode: Long,
    val deviceOs: String,
    val deviceOsVersion: String,
    val deviceName: String,
    val deviceMan: String
) {

    /**
     * @param sessionId session id
     * @return SessionInfo object
     */
    fun toSessionInfo(sessionId: String): SessionInfo {
        // Only an AppRefreshSession carries its own refreshInterval; any other AppSession reports
        // 30000. appName receives versionName, not appKey.
        return SessionInfo(
            id = sessionId,
            appName = versionName,
            appCode = versionCode,
            osName = deviceOs,
            osVer = deviceOsVersion,
            devManufact = deviceMan,
            devName = deviceName,
            sdkVersion = SDK.version,
            refreshInterval = if (this is AppRefreshSession) this.refreshInterval else DEFAULT_REFRESH_RATE
        )
    }

    /**
     * @return app info
     */
    fun toAppInfo(): AppInfo {
        // Pairs the app key with SDK.version, not the application's versionName.
        return AppInfo(appKey, SDK.version)
    }
}
