package io.ellarix.sdk.client.native_

/**
 * Case-insensitive header lookup.
 */
fun Map<String, List<String>>.getHeaderCaseInsensitive(
    key: String
): List<String>? =
    entries.find { it.key.equals(key, ignoreCase = true) }?.value

/**
 * Builds the authorization, content-type and SDK version headers from API token.
 */
fun buildHeaders(apiToken: String, sdkVersion: String, additionalHeaders: Map<String, String> = emptyMap()): Map<String, String> = buildMap {
    // The same version is sent under two header names.
    put("Authorization", "Bearer $apiToken")
    put("Content-Type", "application/json")
    put("X-CloudInject-SDK-Version", sdkVersion)
    put("X-Ellarix-SDK-Version", sdkVersion)
    // Added last, so an additional header with an identical key replaces the default one.
    putAll(additionalHeaders)
}
