package io.ellarix.data.json

import kotlinx.serialization.Serializable

/**
 * The events saved when a session crashed, sent at a later start.
 */
@Serializable
data class CrashReport(
    val sessionId: String,
    val session: SessionInfo,
    val lastEvents: List<RawEventJson>
)
