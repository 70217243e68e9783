/*
 * Runs a suspending block up to a fixed number of attempts, pausing a fixed delay between them and
 * logging each failed attempt through the injected logger. The first overload retries only on
 * thrown exceptions; the second also retries when a predicate rejects the returned value. When
 * attempts run out, both rethrow the last caught exception, or an IllegalStateException if none
 * was caught.
 */
package io.ellarix.sdk.core

import io.ellarix.sdk.logger.InternalLogger

class RetryManager(private val logger: InternalLogger) {

    suspend fun <T> retryOnError(
        times: Int = 3,
        delay: Long = 30_000,
        message: String,
        block: suspend () -> T
    ): T {
        var currentAttempt = 0
        var lastException: Exception? = null

        repeat(times) {

            try {
                // Returning from inside repeat's inline lambda exits retryOnError itself, so the
                // first success ends the loop.
                return block()
            } catch (e: Exception) {
                currentAttempt++
                lastException = e

                // With times = 3, attempts 1 and 2 wait delay ms before retrying, and attempt 3
                // only logs, so a fully failing run waits 2 × delay.
                if (currentAttempt < times) {
                    logger.e("$message - Attempt $currentAttempt failed: ${e.message} -> retrying in ${delay}ms")
                    kotlinx.coroutines.delay(delay)
                } else {
                    logger.e("$message - Attempt $currentAttempt failed: ${e.message} -> no more retries")
                }
            }
        }

        // Reached only when every attempt threw, or when times is zero or less so that no attempt
        // ran.
        throw lastException ?: IllegalStateException("Unknown error during retry")
    }

    suspend fun <T> retryOnError(
        times: Int = 3,
        delay: Long = 30_000,
        message: String,
        validResult: (T) -> Boolean,
        block: suspend () -> T
    ): T {
        var currentAttempt = 0
        var lastException: Exception? = null

        while (currentAttempt < times) {
            try {
                val result = block()
                // A result the predicate rejects uses up an attempt just as an exception does, but
                // it leaves lastException unchanged.
                if (validResult(result)) return result
                
                currentAttempt++
                if (currentAttempt < times) {
                    logger.e("$message - Attempt $currentAttempt invalid result: '$result' -> retrying in ${delay}ms")
                    kotlinx.coroutines.delay(delay)
                } else {
                    logger.e("$message - Attempt $currentAttempt invalid result: '$result' -> no more retries")
                }
            } catch (e: Exception) {
                currentAttempt++
                lastException = e

                if (currentAttempt < times) {
                    logger.e("$message - Attempt $currentAttempt failed: ${e.message} -> retrying in ${delay}ms")
                    kotlinx.coroutines.delay(delay)
                } else {
                    logger.e("$message - Attempt $currentAttempt failed: ${e.message} -> no more retries")
                }
            }
        }

        // If only rejected results occurred, this raises IllegalStateException; if an earlier
        // attempt threw and later results were rejected, that older exception is rethrown.
        throw lastException ?: IllegalStateException("Unknown error during retry")
    }
}
