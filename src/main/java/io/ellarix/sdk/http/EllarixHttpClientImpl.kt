package io.ellarix.sdk.http

import io.ellarix.data.json.AppConfigJson
import io.ellarix.data.json.CrashReport
import io.ellarix.data.json.SessionInfo
import io.ellarix.data.json.RawEventJson
import io.ellarix.data.json.RawEventJsonArray
import io.ellarix.sdk.DEFAULT_REFRESH_RATE
import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.logger.InternalLogger
import kotlinx.serialization.json.Json

/**
 * Ellarix HTTP Client over an HttpEngine: the session connect (PUT), event batches and crash
 * reports (POST) go to these paths of the Environment url. Event and crash answers, a 429 too, carry
 * the wait in ms before the next batch; without one the local refresh rate is used.
 */
class EllarixHttpClientImpl(
    private val logger: InternalLogger,
    private val config: InternalConfig,
    private val request: HttpEngine,
    private val json: Json,
) : EllarixHttpClient {

    companion object {
        const val CONNECT_PATH = "/connect"
        const val EVENTS_PATH = "/events"
        const val CRASH_PATH = "/crash"
    }

    private val localRefreshRate: Int
        get() = (config.refreshRate ?: DEFAULT_REFRESH_RATE).toInt()

    override suspend fun onConnectWithAppToken(session: SessionInfo?): Pair<HttpStatus, AppConfigJson> {
        val result = request.request<AppConfigJson>(HttpRequestType.PUT, CONNECT_PATH, session ?: config.session)
        val appConfig = if (result.status.isSuccess) result.parseBody<AppConfigJson>(json) else null
        logger.d("[HttpClient] connect: ${result.status.code} - $appConfig")
        return result.status to (appConfig ?: AppConfigJson(localRefreshRate, false))
    }

    override suspend fun onSendCrashReport(content: List<RawEventJson>, session: SessionInfo, sessionId: String): Pair<HttpStatus, Int> =
        request.request<Int>(HttpRequestType.POST, CRASH_PATH, CrashReport(sessionId, session, content)).toWait()

    override suspend fun onSendEvents(content: List<RawEventJson>, sessionId: String?): Pair<HttpStatus, Int> =
        request.request<Int>(
            HttpRequestType.POST,
            EVENTS_PATH,
            RawEventJsonArray(content.toTypedArray(), sessionId ?: config.sessionId ?: "")
        ).toWait()

    private fun RequestResult<Int>.toWait(): Pair<HttpStatus, Int> =
        status to (runCatching { parseBody<Int>(json) }.getOrNull() ?: localRefreshRate)
}
