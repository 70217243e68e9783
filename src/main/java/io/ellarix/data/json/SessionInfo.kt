/*
 * Serializable session and device description; every field is required and none has a default.
 */
package io.ellarix.data.json

import kotlinx.serialization.Serializable

@Serializable
data class SessionInfo(
    val id: String,
    val appName: String,
    val appCode: Long,
    val osName: String,
    val osVer: String,
    val devManufact: String,
    val devName: String,
    val sdkVersion: String,
    val refreshInterval: Long
)
