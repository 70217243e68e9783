package io.ellarix.sdk.analytics.koin

import android.app.Application
import io.ellarix.sdk.EllarixCore
import io.ellarix.sdk.createCurrentInstance
import io.ellarix.sdk.setupAndroidAppAndConnect
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger

/**
 * Setup a Ellarix environment
 * @param onConfig - lambda providing the Ellarix Instance to continue configuration
 */
fun KoinApplication.analytics(application: Application, defaultLogger: Logger? = null, onConfig: (EllarixCore.() -> Unit)? = null) {
    EllarixCore.createCurrentInstance().setupAndroidAppAndConnect(application, false, onConfig)
    analyticsLogger(defaultLogger)
}
