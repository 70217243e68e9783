package io.ellarix.sdk.android.analytics

import io.ellarix.sdk.core.EllarixService
import io.ellarix.sdk.logger.InternalLogger

/**
 * Saves the last events with the error through the service, then hands the exception on to the
 * previous handler.
 */
class CrashReporter(
    private val previousHandler: Thread.UncaughtExceptionHandler?,
    private val service: EllarixService,
    private val logger: InternalLogger
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            service.saveOnError(thread.name, throwable.stackTraceToString())
        } catch (e: Exception) {
            logger.e("[Crash] couldn't save the last events: $e", e)
        }
        previousHandler?.uncaughtException(thread, throwable)
    }
}
