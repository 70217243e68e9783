package io.ellarix.sdk.analytics.koin

import io.ellarix.sdk.EllarixCore
import io.ellarix.sdk.createCurrentInstance
import io.ellarix.sdk.setupAndConnect
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger

/**
 * Setup a Ellarix environment
 * @param onConfig - lambda providing the Ellarix Instance to continue configuration
 */
fun KoinApplication.analytics(defaultLogger: Logger? = null, onConfig: (EllarixCore.() -> Unit)? = null) {
    // analyticsLogger below takes no SDK argument, so it attaches to EllarixCore.defaultInstance,
    // not necessarily this one.
    val sdk = EllarixCore.createCurrentInstance()
    setupAndConnect(sdk, this, onConfig)
    analyticsLogger(defaultLogger)
}
