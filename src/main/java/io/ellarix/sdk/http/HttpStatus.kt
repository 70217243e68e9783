/*
 * Wraps a numeric HTTP code with checks for success and specific error codes.
 */
package io.ellarix.sdk.http

/**
 * HTTP Status
 */
data class HttpStatus(val code: Int) {
    val isSuccess: Boolean get() = code in 200..299
    val isForbidden: Boolean get() = code == 403
    val isUnauthorized: Boolean get() = code == 401
    val isTooManyRequests: Boolean get() = code == 429
    /**
     * Only exactly 500 matches, so 502 or 503 report false.
     */
    val isServerError: Boolean get() = code == 500
}
