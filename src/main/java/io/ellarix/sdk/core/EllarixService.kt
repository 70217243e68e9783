/*
 * Coordinates the client side of the SDK. It connects with an app token under retry, then either
 * starts the core scheduler at a chosen refresh rate or shuts the scheduler down. The event
 * methods build each event through the factory and add it to the core scheduler's queue, except
 * saveOnError, which writes the scheduler's recent events plus the error straight to local
 * storage. The Koin instance and the Ellarix logger recorded by the attach methods are what
 * checkKoinLogger and isKoinLoggerAttached compare, and close clears both. Most of the work runs
 * as tasks launched on the core scheduler.
 */
package io.ellarix.sdk.core

import io.ellarix.data.event.EventAction
import io.ellarix.data.event.EventLevel
import io.ellarix.data.json.AppConfigJson
import io.ellarix.sdk.DEFAULT_REFRESH_RATE
import io.ellarix.sdk.analytics.koin.EllarixKoinLogger
import io.ellarix.sdk.analytics.koin.analyticsLogger
import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.http.HttpStatus
import io.ellarix.sdk.http.EllarixHttpClient
import io.ellarix.sdk.logger.InternalLogger
import kotlinx.coroutines.delay
import org.koin.core.Koin
import org.koin.core.logger.Logger
import org.koin.mp.KoinPlatformTools

/**
 * Service layer for sending various events to Ellarix.
 * Coordinates event sending, scheduling, and connection retry logic.
 *
 * All event-building is delegated to [RawEventFactory]; this class is responsible only for
 * scheduling, networking, and lifecycle management.
 */
class EllarixService(
    private val logger: InternalLogger,
    private val core: CoreScheduler,
    private val report: ReportScheduler,
    private val _client: Lazy<EllarixHttpClient>,
    private val localDataManager: LocalDataManager,
    private val eventFactory: RawEventFactory,
    private val retryManager: RetryManager,
    val config: InternalConfig
) {
    /**
     * Resolved on first access, which is the first connection attempt in connectWithAppToken.
     */
    private val client by _client

    /**
     * Both stay null until the matching attach method runs and are reset by close, so the Koin
     * logger checks do nothing until both are set.
     */
    private var _attachedKoin: Koin? = null
    private var _attachedEllarixKoinLogger: Logger? = null

    fun connectWithAppToken() {
        core.launchTask {
            // A forbidden state stored after an earlier 403 stops the attempt before any network
            // call, and the core scheduler is closed.
            if (localDataManager.hasBeenForbidden()) {
                logger.w("[403]: Client needs to wait until ${localDataManager.forbiddenDate()}")
                return@launchTask core.close()
            }

            try {
                // Success, 403 and 401 are final answers, so only other statuses are retried; an
                // exception left after the retries reaches the catch below.
                val (status, appConfig) = retryManager.retryOnError(
                    message = "client connection",
                    validResult = { (s, _) -> s.isSuccess || s.isForbidden || s.isUnauthorized }
                ) {
                    client.onConnectWithAppToken()
                }

                // The status is recorded whatever the outcome, before choosing between connected
                // and failed.
                config.updateConnectionStatus(status)

                // A success that carries no app config is handled as a failure and closes the
                // scheduler.
                if (status.isSuccess && appConfig != null) {
                    onConnected(appConfig)
                } else {
                    onConnectionFailed(status)
                }
            } catch (e: Exception) {
                logger.e("Connection failed after retries: ${e.message}", e)
                core.close()
            }
        }
    }

    // ---- Koin Logger ----------------------------------------------------------------------

    fun checkKoinLogger() {
        core.launchTask {
            // Polls 20 times with growing pauses of 10, 20, … 200 ms, about 2.1 s in all. On each
            // pass, if another logger has replaced the Ellarix one, the current logger is passed
            // to wrapLogger and the Ellarix logger is installed again.
            repeat(20) { index ->
                if (_attachedKoin?.logger != _attachedEllarixKoinLogger && _attachedEllarixKoinLogger != null) {
                    logger.w("Koin logger override detected. Reinstall Koin Analytics ...")
                    (_attachedEllarixKoinLogger as EllarixKoinLogger).wrapLogger(_attachedKoin?.logger)
                    _attachedKoin?.setupLogger(_attachedEllarixKoinLogger!!)
                }
                delay((index + 1) * 10L)
            }
        }
    }

    fun checkForDefaultKoinLogger() {
        core.launchTask {
            // Waits in 10 ms steps until a default Koin context exists, then calls analyticsLogger
            // on it.
            while (KoinPlatformTools.defaultContext().getOrNull() == null) {
                logger.d("Checking Koin ...")
                delay(10L)
            }
            KoinPlatformTools.defaultContext().getOrNull()?.analyticsLogger()
        }
    }

    // ---- Private helpers -------------------------------------------------------------------

    private fun onConnectionFailed(status: HttpStatus) {
        // Only a 403 is stored as forbidden, which blocks later connects; a 401 or other status
        // just closes the scheduler.
        if (status.isForbidden) localDataManager.isNowForbidden()
        logger.w("Couldn't connect - Shutdown client ...")
        core.close()
    }

    private suspend fun onConnected(appConfig: AppConfigJson) {
        val newRefreshTime = getRefreshRate(appConfig)
        logger.d("refresh_rate=$newRefreshTime")
        // Storing the rate means a later unforced connection reuses it instead of the default.
        config.refreshRate = newRefreshTime

        logger.i("Client[sessionId='${config.sessionId}'] is connected!")
        // The scheduler starts only after the rate has been chosen and saved.
        core.start(newRefreshTime)
    }

    // The remote rate wins only when forced; otherwise the local rate, or 30s by default
    private fun getRefreshRate(appConfig: AppConfigJson): Long {
        // Example: forceRefresh true with a remote rate of 15 gives 15; with forceRefresh false
        // and a local rate of 60 it gives 60, or DEFAULT_REFRESH_RATE when no local rate is set.
        val remoteRate = appConfig.refreshRate.toLong()
        return if (appConfig.forceRefresh) {
            remoteRate
        } else {
            config.refreshRate ?: DEFAULT_REFRESH_RATE
        }
    }

    // ---- Event-sending API -----------------------------------------------------------------

    internal fun sendKoinEvent(level: EventLevel, msg: String, threadName: String) {
        core.enqueueEvent(eventFactory.buildKoinEvent(level, msg, threadName))
    }

    fun sendProperties(properties: Map<String, String>, threadName: String) {
        // One property map can yield several events, and each is queued separately.
        eventFactory.buildProperties(properties, threadName).forEach { core.enqueueEvent(it) }
    }

    fun saveUserId(userId: String) {
        // The user id is written inside a scheduler task, not on the caller's thread.
        core.launchTask {
            logger.d("userId: $userId")
            localDataManager.setUserID(userId)
        }
    }

    fun sendLog(message: String, threadName: String) {
        logger.d("log: $message")
        core.enqueueEvent(eventFactory.buildLog(message, threadName))
    }

    fun createIssue(issueName: String, description: String = "") {
        logger.d("- issue - '$issueName'")
        core.enqueueEvent(eventFactory.buildIssue(issueName, description))
    }

    fun sendTrace(tag: String, threadName: String, stackTrace: String? = null, timeInMillis: Double) {
        logger.d("trace:'$tag' - time: $timeInMillis ms")
        core.enqueueEvent(eventFactory.buildTrace(tag, threadName, stackTrace, timeInMillis))
    }

    fun sendAndroidEvent(action: EventAction, name: String) {
        core.enqueueEvent(eventFactory.buildAndroidEvent(action, name))
    }

    fun sendComposeEvent(action: EventAction, name: String) {
        core.enqueueEvent(eventFactory.buildComposeEvent(action, name))
    }

    fun saveOnError(threadName: String, content: String) {
        logger.w("Save error details ...")
        val event = eventFactory.buildError(threadName, content)
        // The error is appended after the scheduler's last events and saved directly, without
        // going through the queue.
        val events = core.getLastEvents() + event
        // Throws IllegalStateException when the config has no session, so nothing is saved in that
        // case.
        localDataManager.saveLastEvents(config.session ?: error("No session id for client in saveOnError"), events)
    }

    // ---- Lifecycle -------------------------------------------------------------------------

    fun onLastSessionCrash() {
        report.onLastSessionCrash()
    }

    internal fun onKoinAttached(koin: Koin) {
        logger.d("attach Koin: $koin")
        _attachedKoin = koin
    }

    internal fun onKoinLoggerAttached(ktzLogger: EllarixKoinLogger) {
        logger.d("attach Ellarix Koin Logger: $ktzLogger")
        _attachedEllarixKoinLogger = ktzLogger
    }

    /**
     * True only while the Ellarix logger is still the one installed in the attached Koin.
     */
    internal fun isKoinLoggerAttached() =
        _attachedKoin != null && _attachedEllarixKoinLogger != null && _attachedKoin!!.logger == _attachedEllarixKoinLogger

    fun close() {
        logger.i("Closing Ellarix ...")
        // Clearing these first makes isKoinLoggerAttached return false and turns the logger checks
        // into no-ops before the scheduler closes.
        _attachedKoin = null
        _attachedEllarixKoinLogger = null
        core.close()
    }
}
