package io.ellarix.data.json

import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding; lastEvents may still be an empty list.
 */
@Serializable
data class Ba(
    val session: NeSs,
    val lastEvents: List<RawEventJson>
)
