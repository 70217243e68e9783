/*
 * Abstracts transport: request sends a typed call to a URL with an optional body, returning
 * status, body and headers as a RequestResult.
 */
package io.ellarix.sdk.http

import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.logger.InternalLogger
import kotlinx.serialization.json.Json

interface HttpEngine {
    var json: Json
    var internalConfig: InternalConfig
    var logger: InternalLogger
    fun onInit()
    suspend fun <T> request(type: HttpRequestType, url: String, body: Any?): RequestResult<T>
}
