package io.ellarix.sdk.analytics.koin

import io.ellarix.sdk.EllarixCore
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger

/**
 * Enable the Koin analytics logger.
 * This mechanism collect the Koin events from Level.DEBUG and above.
 *
 * @param defaultLogger the delegate logger to use for classic logs
 */
fun KoinApplication.analyticsLogger(defaultLogger: Logger? = null, sdkInstance: EllarixCore = EllarixCore.defaultInstance) {
    koin.analyticsLogger(defaultLogger, sdkInstance)
}

/**
 * Enable the Koin analytics logger
 * @param defaultLogger the delegate logger to use for classic logs
 */
fun Koin.analyticsLogger(defaultLogger: Logger? = null, sdkInstance: EllarixCore = EllarixCore.defaultInstance) {
    // Guard so a second call does not wrap the Ellarix logger around itself and send every event
    // twice.
    val isKoinLoggerAttached = sdkInstance.service.isKoinLoggerAttached()
    if (!isKoinLoggerAttached) {
        // Koin's current logger is read here, before setupLogger replaces it, so classic logs keep
        // reaching it when no delegate is given.
        val koinLogger = EllarixKoinLogger(defaultLogger ?: logger, sdkInstance.service)
        sdkInstance.service.onKoinAttached(this)
        sdkInstance.service.onKoinLoggerAttached(koinLogger)
        setupLogger(koinLogger)
        sdkInstance.service.checkKoinLogger()
    }
}
