/*
 * Four-level logging sink; e's exception defaults to null.
 */
package io.ellarix.sdk.logger

interface Logger {
    fun d(msg: String)
    fun i(msg: String)
    fun w(msg: String)
    fun e(msg: String, exception: Throwable? = null)
}
