package io.ellarix.sdk.config

/**
 * Settings open to the host app through onConfig.
 */
open class Config {
    var refreshRate: Long? = null
    var useDebugLogs: Boolean = false
}
