/*
 * Serializable record of one event, where a missing thread decodes as empty text and a missing
 * orderId as zero.
 */
package io.ellarix.data.json

import io.ellarix.data.event.EventLevel
import io.ellarix.data.event.EventType
import kotlinx.serialization.Serializable

@Serializable
data class RawEventJson(
    val date: String,
    val type: EventType,
    val level: EventLevel,
    val thread: String = "",
    val content: String,
    val orderId: Long = 0,
)
