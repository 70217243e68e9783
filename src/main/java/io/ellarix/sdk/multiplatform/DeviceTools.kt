/*
 * Builds session descriptors from the device's Android build info (OS release, model,
 * manufacturer), one keyed by app key and one by API token.
 */
package io.ellarix.sdk.multiplatform

import android.os.Build
import io.ellarix.sdk.SDK
import io.ellarix.sdk.data.ApiTokenSession
import io.ellarix.sdk.data.AppSession

object DeviceTools {
    fun getAppSession(appKey: String, versionName: String): AppSession {
        val osVersion = Build.VERSION.RELEASE
        val deviceName = Build.MODEL
        val deviceMan = Build.MANUFACTURER
        // The fixed 1L and "ANDROID" fill AppSession's positional slots; each !! throws
        // NullPointerException if that build field is null.
        return AppSession(appKey, versionName, 1L, "ANDROID", osVersion!!, deviceName!!, deviceMan!!)
    }

    fun getAppTokenSession(apiToken: String, version: String): ApiTokenSession {
        val osVersion = Build.VERSION.RELEASE
        val deviceName = Build.MODEL
        val deviceMan = Build.MANUFACTURER
        // Passes the SDK's own version alongside the caller-supplied version.
        return ApiTokenSession(apiToken, version, "ANDROID", osVersion!!, deviceName!!, deviceMan!!, SDK.version)
    }
}
