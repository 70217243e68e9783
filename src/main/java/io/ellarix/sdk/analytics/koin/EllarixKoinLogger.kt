/*
 * Bridges Koin logging into the Ellarix service: each message reaching display becomes a Koin
 * event carrying a mapped level and the current thread name, then goes to an optional delegate
 * logger, which wrapLogger can replace.
 */
package io.ellarix.sdk.analytics.koin

import io.ellarix.data.event.EventLevel
import io.ellarix.sdk.core.EllarixService
import io.ellarix.sdk.multiplatform.KMPTools
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/**
 * Koin Logger bridge
 */
class EllarixKoinLogger(
    private var delegateLogger: Logger? = null,
    private val service: EllarixService
) : Logger(Level.DEBUG) {

    override fun display(level: Level, msg: String) {
        val threadName = KMPTools.threadName
        service.sendKoinEvent(level.toEventLevel(), msg, threadName)

        // The delegate's own level filters what it prints, so DEBUG messages seen by this bridge
        // stay out of a quieter delegate.
        delegateLogger?.let { logger ->
            if (level >= logger.level) { // Only log if the delegate would log at this level.
                logger.display(level, msg)
            }
        }
    }

    private fun Level.toEventLevel() = when (this) {
        Level.DEBUG -> EventLevel.DEBUG
        Level.INFO -> EventLevel.INFO
        Level.WARNING -> EventLevel.WARN
        Level.ERROR -> EventLevel.ERROR
        else -> EventLevel.NONE
    }

    /**
     * Setting null stops delegate output while events still reach the service.
     */
    internal fun wrapLogger(logger: Logger?) {
        delegateLogger = logger
    }
}
