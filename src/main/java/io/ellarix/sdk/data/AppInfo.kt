/*
 * Value type pairing an app key with an SDK version.
 */
package io.ellarix.sdk.data

data class AppInfo(val appKey: String, val sdkVersion: String)
