/*
 * Serializable batch of events plus a mutable session id, with equality and hashing built from the
 * array's contents.
 */
package io.ellarix.data.json

import kotlinx.serialization.Serializable

@Serializable
data class RawEventJsonArray(
    val array: Array<RawEventJson>,
    var sessionId: String = ""
) {
    override fun toString(): String {
        return "RawEventJsonArray(array=${array.size}, sessionId='$sessionId')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RawEventJsonArray

        // Array == compares identity, so contentEquals makes batches with equal elements equal;
        // contentHashCode keeps hashCode consistent.
        if (!array.contentEquals(other.array)) return false
        return sessionId == other.sessionId
    }

    override fun hashCode(): Int {
        var result = array.contentHashCode()
        result = 31 * result + sessionId.hashCode()
        return result
    }
}
