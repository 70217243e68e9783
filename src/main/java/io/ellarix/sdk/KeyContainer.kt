/*
 * Packs a version and an API key into one Base64 string of the form version:key. build encodes the
 * pair, and open decodes it back into a KeyValue. open returns a failed Result instead of
 * throwing.
 */
package io.ellarix.sdk

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
class KeyContainer(private val container: String) {

    companion object {
        private const val KEY_SEPARATOR = ":"

        fun build(version: String, key: String): KeyContainer {
            val content = "$version$KEY_SEPARATOR$key"
            val container = Base64.encode(content.encodeToByteArray())
            return KeyContainer(container)
        }

        fun build(kv: KeyValue) = build(kv.version, kv.apiKey)
    }

    override fun toString(): String {
        return container
    }

    fun open(): Result<KeyValue> {
        return try {
            // Invalid Base64, or decoded text with no separator, throws here and becomes
            // Result.failure; any parts after the second are ignored.
            val (version, key) = Base64.decode(
                container
            ).decodeToString().split(KEY_SEPARATOR)
            Result.success(KeyValue(version, key))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
