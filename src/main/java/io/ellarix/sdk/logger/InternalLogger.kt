/*
 * Forwards log calls to a lazily obtained logger, dropping debug messages unless the config
 * enables them.
 */
package io.ellarix.sdk.logger

import io.ellarix.sdk.config.InternalConfig

class InternalLogger(private val _logger: Lazy<Logger>, private val config: InternalConfig) : Logger {

    /**
     * A second lazy layer means the underlying logger is first resolved on the first forwarded
     * message, so a dropped debug call never creates it.
     */
    private val logger by lazy {_logger.value}

    override fun d(msg: String) {
        if (config.useDebugLogs) {
            logger.d(msg)
        }
    }

    override fun i(msg: String) {
        logger.i(msg)
    }

    override fun w(msg: String) {
        logger.w(msg)
    }

    override fun e(msg: String, exception: Throwable?) {
        logger.e(msg,exception)
    }

}
