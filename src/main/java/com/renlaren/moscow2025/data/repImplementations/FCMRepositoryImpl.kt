/*
 * Registers a device push token with the backend by posting it as JSON, then turns the HTTP
 * outcome into a Result holding either the response text or a NetworkError. Non-2xx statuses
 * become input errors for 4xx and unexpected errors otherwise, and thrown exceptions go through
 * convertToNetworkError. The outcome is only logged, and sendFCMToken returns nothing to its
 * caller.
 */
package com.renlaren.moscow2025.data.repImplementations

import android.util.Log
import com.renlaren.moscow2025.data.base.BaseRepository
import com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient
import com.renlaren.moscow2025.data.dto.ErrorNetworkDTO
import com.renlaren.moscow2025.data.dto.FcmTokenDTO
import com.renlaren.moscow2025.domain.interfaces.FCMRepository
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.domain.utils.convertToNetworkError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import org.koin.core.annotation.Single

@Single
class FCMRepositoryImpl(val ktorClient: ApiKtorClient) : BaseRepository(), FCMRepository {
    /**
     * Taken from the injected ApiKtorClient; the non-null assertion in sendFCMToken relies on this
     * being set.
     */
    override val defaultKtorClient: HttpClient? = ktorClient.client

    override suspend fun sendFCMToken(token: String) {
        Log.d("BaseRepository", "Network request! Asserting ktor client specify")
        assertKtorClientSpecify()
        Log.d("BaseRepository", "ktor client is specified - continue network request")
        val result: Result<String> = try {
            Log.d("BaseRepository", "Start request!")
            val response = defaultKtorClient!!.post("/notifications/register_device") {
                setBody(FcmTokenDTO(token))
                contentType(ContentType.Application.Json)
            }
            Log.d("BaseRepository", "Request was made without exceptions")
            if (!response.status.isSuccess()) {
                // 4xx responses are treated as input errors, everything else as unexpected
                val statusGroup = response.status.value / 100
                // A null body or null detail falls back to "Unknown"; if the error body fails to
                // parse, the exception lands in the catch below.
                val detail = response.body<ErrorNetworkDTO?>()?.detail ?: "Unknown"
                Result.failure(
                    if (statusGroup == 4) NetworkError.InputError(detail)
                    else NetworkError.Unexpected(detail)
                )
            } else {
                // Reading the body as a String can also throw, and the catch turns that into a
                // NetworkError.
                Result.success(response).map { it.body<String>() }
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "Exception in request process! $e")
            Result.failure(e.convertToNetworkError())
        }
        result
            .onSuccess { Log.v("BaseRepository", "Network request was successful") }
            .onFailure { Log.e("BaseRepository", "Network request has error! $it") }
    }
}
