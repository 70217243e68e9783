/*
 * Carries one HTTP response's status code, nullable body text and headers, each mapping a name to
 * its list of values.
 */
package io.ellarix.sdk.client.native_

internal data class RawHttpResponse(
    val statusCode: Int,
    val body: String?,
    val headers: Map<String, List<String>>
)
