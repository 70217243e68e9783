/*
 * Signs users up and in by email over HTTP with Ktor, keeps the returned token in an authorization
 * data store, and exposes login state as a flow derived from that token. Both request methods
 * follow the same path: check the client, post a JSON body, then turn a success status into a
 * TokenResponse, a failure status into a NetworkError, or a thrown exception into a converted
 * error. The token is saved only on success. Login state therefore follows the saveToken and
 * clearToken calls made here.
 */
package com.renlaren.moscow2025.data.repImplementations

import android.util.Log

import com.renlaren.moscow2025.data.base.BaseRepository
import com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient
import com.renlaren.moscow2025.data.data_providers.localInfo.AuthorizationDataStore
import com.renlaren.moscow2025.data.dto.ErrorNetworkDTO
import com.renlaren.moscow2025.data.dto.TokenResponse
import com.renlaren.moscow2025.data.dto.mapToData
import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.models.LoginData
import com.renlaren.moscow2025.domain.models.RegisterData
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.domain.utils.convertToNetworkError

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Single

@Single
class AuthRepositoryImpl(
    ktorClient: ApiKtorClient,
    private val authorizationDataStore: AuthorizationDataStore
) : AuthRepository, BaseRepository() {

    /**
     * Both request methods send through this client, which is taken from the injected
     * ApiKtorClient's authClient.
     */
    override val defaultKtorClient: HttpClient = ktorClient.authClient

    /**
     * A user counts as logged in only while the stored token is not blank, so an empty or
     * whitespace-only token emits false.
     */
    override fun fetchLoginState(): Flow<Boolean> = authorizationDataStore.token.map{
        it.isNotBlank()
    }

    override suspend fun signUpRequest(request: RegisterData): Result<String> {
        Log.d("BaseRepository", "Network request! Asserting ktor client specify")
        // This comes from BaseRepository and runs before any request is built.
        assertKtorClientSpecify()
        Log.d("BaseRepository", "ktor client is specified - continue network request")

        val result: Result<TokenResponse> = try {
            Log.d("BaseRepository", "Start request!")
            // The statement is built once and run once with execute() on defaultKtorClient; the
            // body is the mapped RegisterData sent as JSON.
            val httpResponse = HttpStatement(HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url("/auth/sign_up/email")
                setBody(request.mapToData())
                contentType(ContentType.Application.Json)
            }, defaultKtorClient).execute()
            Log.d("BaseRepository", "Request was made without exceptions")

            if (httpResponse.status.isSuccess()) {
                Result.success(httpResponse.body<TokenResponse>())
            } else {
                // 4xx responses are treated as input errors, everything else as unexpected
                val statusGroup = httpResponse.status.value / 100
                // The fallback "Unknown" is used when the error body is null or has no detail; if
                // decoding that body throws, the catch below handles it instead.
                val detail = httpResponse.body<ErrorNetworkDTO?>()?.detail ?: "Unknown"
                // The status code is divided by 100 to get its group: 422 gives 4 and becomes
                // InputError, while 503 gives 5 and 302 gives 3, and both become Unexpected.
                val error: NetworkError = if (statusGroup == 4) {
                    NetworkError.InputError(detail)
                } else {
                    NetworkError.Unexpected(detail)
                }
                Result.failure(error)
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "Exception in request process! $e")
            // Any exception from sending or decoding ends up here as a NetworkError from
            // convertToNetworkError.
            Result.failure(e.convertToNetworkError())
        }

        if (result.isSuccess) {
            Log.v("BaseRepository", "Network request was successful")
        }
        result.exceptionOrNull()?.let {
            Log.e("BaseRepository", "Network request has error! $it")
        }

        // On failure, the non-local return exits the method, so saveToken is skipped and the
        // stored login state stays unchanged.
        val response = result.getOrElse {
            return Result.failure(it)
        }

        authorizationDataStore.saveToken(response.token)

        // Callers get a fixed string, not the token; the token reaches them only through the data
        // store.
        return Result.success("Success")
    }

    /**
     * This follows the same path as signUpRequest and differs only in the endpoint path and the
     * LoginData body.
     */
    override suspend fun signInRequest(request: LoginData): Result<String> {
        Log.d("BaseRepository", "Network request! Asserting ktor client specify")
        assertKtorClientSpecify()
        Log.d("BaseRepository", "ktor client is specified - continue network request")

        val result: Result<TokenResponse> = try {
            Log.d("BaseRepository", "Start request!")
            val httpResponse = HttpStatement(HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url("/auth/sign_in/email")
                setBody(request.mapToData())
                contentType(ContentType.Application.Json)
            }, defaultKtorClient).execute()
            Log.d("BaseRepository", "Request was made without exceptions")

            if (httpResponse.status.isSuccess()) {
                Result.success(httpResponse.body<TokenResponse>())
            } else {
                // 4xx responses are treated as input errors, everything else as unexpected
                val statusGroup = httpResponse.status.value / 100
                val detail = httpResponse.body<ErrorNetworkDTO?>()?.detail ?: "Unknown"
                val error: NetworkError = if (statusGroup == 4) {
                    NetworkError.InputError(detail)
                } else {
                    NetworkError.Unexpected(detail)
                }
                Result.failure(error)
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "Exception in request process! $e")
            Result.failure(e.convertToNetworkError())
        }

        if (result.isSuccess) {
            Log.v("BaseRepository", "Network request was successful")
        }
        result.exceptionOrNull()?.let {
            Log.e("BaseRepository", "Network request has error! $it")
        }

        val response = result.getOrElse {
            return Result.failure(it)
        }

        authorizationDataStore.saveToken(response.token)

        return Result.success("Success")
    }

    /**
     * This clears the token through the data store and is the counterpart to the saveToken calls
     * in both request methods.
     */
    override suspend fun clearLoginData() {
        authorizationDataStore.clearToken()
    }
}
