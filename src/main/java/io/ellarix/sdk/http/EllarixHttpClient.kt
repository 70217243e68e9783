/*
 * Declares three suspending calls: fetching the app configuration with an app token, and uploading
 * crash reports or event batches; each pairs the HTTP status with its result.
 */
package io.ellarix.sdk.http

import io.ellarix.data.json.AppConfigJson
import io.ellarix.data.json.SessionInfo
import io.ellarix.data.json.RawEventJson

/**
 * Ellarix HTTP Client
 */
interface EllarixHttpClient {
    suspend fun onConnectWithAppToken(session: SessionInfo? = null): Pair<HttpStatus, AppConfigJson>

    suspend fun onSendCrashReport(content: List<RawEventJson>, session: SessionInfo, sessionId: String): Pair<HttpStatus, Int>

    suspend fun onSendEvents(content: List<RawEventJson>, sessionId: String? = null): Pair<HttpStatus, Int>
}
