/*
 * Runs report uploads as coroutines on its own scope: a SupervisorJob, a dispatcher (IO by
 * default) and an exception handler. onLastSessionCrash starts a task that reads events saved by
 * LocalDataManager and sends them through the HTTP client under RetryManager. The stored events
 * are cleared only after a send that did not throw. An uncaught error logs and cancels the whole
 * scope.
 */
package io.ellarix.sdk.core

import io.ellarix.sdk.http.EllarixHttpClient
import io.ellarix.sdk.logger.InternalLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ReportScheduler(
    private val logger: InternalLogger,
    private val _client: Lazy<EllarixHttpClient>,
    private val localDataManager: LocalDataManager,
    private val retryManager: RetryManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScope {

    private val supervisorJob = SupervisorJob()

    /**
     * The HTTP client is resolved on first use, which happens inside the background task.
     */
    private val client by _client

    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        onFatalError("[ReportScheduler] Error - $exception", exception)
    }

    override val coroutineContext: CoroutineContext = supervisorJob + dispatcher + errorHandler

    private fun onFatalError(message: String, exception: Throwable) {
        logger.e("[ReportScheduler] Internal Error - $message", exception)
        exception.printStackTrace()
        // Cancelling here cancels supervisorJob, so tasks launched afterwards start cancelled and
        // do not run their block.
        cancel("[ReportScheduler] Error - $exception")
    }

    private fun launchReportTask(block: suspend CoroutineScope.() -> Unit) {
        // Passing coroutineContext again keeps the same job, dispatcher and error handler as the
        // scope.
        launch(coroutineContext, block = block)
    }

    fun onLastSessionCrash() {
        launchReportTask { sendLastCrashReport() }
    }

    private suspend fun sendLastCrashReport() {
        // Check if there are stored events from a previous session (crash)
        val (lastSession, lastEvents) = localDataManager.getLastEvents() ?: return

        // Reached only when stored events exist, because getLastEvents returning null ends the
        // task above.
        logger.w("[Crash] Send previous session id:${lastSession.id} - events:${lastEvents.size} ")

        try {
            // Send crash report with retry logic
            retryManager.retryOnError(
                message = "[Crash] Send previous session",
                validResult = { result -> result.first.isSuccess },
            ) {
                // A result counts as valid when the first element of the returned pair reports
                // isSuccess. The session id is passed both inside lastSession and on its own.
                client.onSendCrashReport(lastEvents, lastSession, lastSession.id)
            }

            // Only clear events after successful send
            localDataManager.clearLastEvents()
            // Reached only when retryOnError returns without throwing, so a failed upload leaves
            // the stored events in place.
            logger.i("[Crash] Successfully sent previous session data")
        } catch (e: Exception) {
            // Keep events for next retry attempt
            logger.e("[Crash] Failed to send previous session data after retries: ${e.message}", e)
        }
    }
}
