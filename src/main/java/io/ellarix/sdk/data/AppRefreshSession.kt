package io.ellarix.sdk.data

/**
 * class that contains basic app / devices information
 *
 * @param appKey API Key (app key )
 * @param versionName version name of the application
 * @param versionCode version code of the application
 * @param deviceOs device os
 * @param deviceOsVersion device os version
 * @param deviceName device name
 * @param deviceMan device manufacturer
 * @param refreshInterval refresh interval
 */
class AppRefreshSession(
    appKey: String,
    versionName: String,
    versionCode: Long,
    deviceOs: String,
    deviceOsVersion: String,
    deviceName: String,
    deviceMan: String,

    val refreshInterval: Long
) : AppSession(appKey, versionName, versionCode, deviceOs, deviceOsVersion, deviceName, deviceMan) {

    companion object {

        /**
         * Copies every field of appSession into a new instance and leaves the original unchanged.
         * toSessionInfo checks the runtime type, so wrapping a session here is the only way to
         * report an interval other than 30000.
         */
        fun appRefreshSession(appSession: AppSession, refreshInterval: Long) =
            with(appSession) {
                AppRefreshSession(
                    appKey, versionName, versionCode, deviceOs, deviceOsVersion, deviceName, deviceMan, refreshInterval
                )
            }
    }
}
