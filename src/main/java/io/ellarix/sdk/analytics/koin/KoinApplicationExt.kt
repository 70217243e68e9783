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
    val sdk = EllarixCore.createCurrentInstance()
    sdk.setupAndConnect(this, onConfig)
    analyticsLogger(defaultLogger)
}
