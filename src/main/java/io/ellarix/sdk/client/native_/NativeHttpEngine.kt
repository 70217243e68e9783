/*
 * Sends SDK backend requests through PlatformHttpClient and wraps each response as a
 * RequestResult. The json, internalConfig and logger properties must be assigned before request is
 * called, since they are lateinit and read on every call. request joins the environment URL with
 * the relative path, builds bearer headers from the token session, turns the body into a string,
 * times the call and logs the status and duration.
 */
package io.ellarix.sdk.client.native_

import io.ellarix.data.json.CrashReport
import io.ellarix.data.json.SessionInfo
import io.ellarix.data.json.RawEventJsonArray
import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.http.HttpEngine
import io.ellarix.sdk.http.HttpRequestType
import io.ellarix.sdk.http.HttpStatus
import io.ellarix.sdk.http.RequestResult
import io.ellarix.sdk.logger.InternalLogger
import kotlin.time.TimeSource
import kotlinx.serialization.json.Json

class NativeHttpEngine : HttpEngine {

    private companion object {
        /**
         * Default timeout for backend requests (30 seconds).
         */
        private const val DEFAULT_TIMEOUT_MS = 30_000
    }

    /**
     * Assigned from outside the class; reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var json: Json
    override lateinit var internalConfig: InternalConfig
    override lateinit var logger: InternalLogger

    /** Unique identifier for logging, derived from the session ID */
    private val clientTag by lazy { "HttpClient[${internalConfig.sessionId}]" }

    /** Platform-specific HTTP client, lazily initialized on first use */
    private val client: PlatformHttpClient by lazy {
        // Debug logging is hooked in only if useDebugLogs is set when the client is first used,
        // and later changes to the flag do not affect it.
        PlatformHttpClient().also { client ->
            if (internalConfig.useDebugLogs) {
                client.logger = { msg -> logger.d("$clientTag | $msg") }
            }
        }
    }

    override fun onInit() {
        logger.i("HttpEngine - NativeHttpEngine")
    }

    override suspend fun <T> request(type: HttpRequestType, url: String, body: Any?): RequestResult<T> {
        // Throws IllegalStateException when no token session is set. The environment is then
        // force-unwrapped and throws NullPointerException if it is null.
        check(internalConfig.apiTokenSession != null) { "no session setup" }
        val session = internalConfig.apiTokenSession!!
        val environment = internalConfig.environment!!
        // The URLs are joined by plain concatenation, so the slash between them must come from one
        // of the two strings.
        val callUrl = environment.url + url
        logger.d("$clientTag -> $url")

        val headers = buildHeaders(session.apiToken, session.sdkVersion)

        // Strings are sent as they are, and the three model types are encoded with their
        // serializers. Any other type throws IllegalStateException before a request is made.
        val bodyAsString = when (body) {
            null -> null
            is String -> body
            is SessionInfo -> json.encodeToString(SessionInfo.serializer(), body)
            is RawEventJsonArray -> json.encodeToString(RawEventJsonArray.serializer(), body)
            is CrashReport -> json.encodeToString(CrashReport.serializer(), body)
            else -> error("Unsupported body type: ${body::class.simpleName}. Body must be String, SessionInfo, RawEventArray, or CrashReport")
        }

        // Measure request duration using monotonic clock (unaffected by system time changes)
        val timeSource = TimeSource.Monotonic
        val startTime = timeSource.markNow()

        val rawResponse = client.execute(
            method = type.toHttpMethod(),
            url = callUrl,
            headers = headers,
            body = bodyAsString,
            timeout = DEFAULT_TIMEOUT_MS
        )

        val duration = startTime.elapsedNow()

        logger.d("$clientTag <- $url - [${rawResponse.statusCode}] in ${duration.inWholeMilliseconds} ms")

        // The status code is wrapped without a success check, so error statuses reach the caller
        // as ordinary results.
        return rawResponse.toRequestResult()
    }

    private fun HttpRequestType.toHttpMethod(): String = when (this) {
        HttpRequestType.PUT -> "PUT"
        HttpRequestType.POST -> "POST"
    }

    /**
     * Converts a [RawHttpResponse] from the native client to a [RequestResult].
     */
    private fun <T> RawHttpResponse.toRequestResult(): RequestResult<T> {
        return RequestResult(
            status = HttpStatus(statusCode),
            body = body,
            headers = headers
        )
    }
}
