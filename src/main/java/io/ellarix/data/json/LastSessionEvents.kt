/*
 * Serializable pairing of a SessionInfo with a list of RawEventJson entries.
 */
package io.ellarix.data.json

import kotlinx.serialization.Serializable

@Serializable
data class LastSessionEvents(
    val session: SessionInfo,
    val lastEvents: List<RawEventJson>
)
