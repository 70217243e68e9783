/*
 * Holds a raw response, with helpers to read headers by exact key and decode the optional body
 * from JSON.
 */
package io.ellarix.sdk.http

import kotlinx.serialization.json.Json

data class RequestResult<T>(
    val status: HttpStatus,
    val body: String? = null,
    val headers: Map<String, List<String>> = emptyMap()
) {
    fun headerValue(h: String) = headers[h]?.firstOrNull()
    fun headerValues(h: String) = headers[h]

    /**
     * A null body gives null without decoding.
     */
    inline fun <reified T : Any> parseBody(json: Json): T? =
        body?.let { json.decodeFromString<T?>(it) }
}
