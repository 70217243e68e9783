/*
 * JVM backing for platform helpers: current thread name and stack trace, a random UUID, epoch
 * milliseconds and the current instant as ISO-8601 text.
 */
package io.ellarix.sdk.multiplatform

import java.time.Instant
import java.util.UUID

object KMPTools {
    val threadName: String
        get() = Thread.currentThread().name

    val threadStackTrace: String
        get() = Thread.currentThread().stackTrace.joinToString("\n")

    fun getUUID(): String = UUID.randomUUID().toString()

    fun getTimeInMs(): Long = System.currentTimeMillis()

    fun getInstantDate(): String = Instant.now().toString()
}
