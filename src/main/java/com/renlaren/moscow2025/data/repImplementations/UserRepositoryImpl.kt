/*
 * Keeps the signed-in user's profile in step between the `/profile` endpoint and the local
 * `UserDao` table. `observeUser` starts a background fetch and at once returns the table as a
 * flow. `fetchProfile` (GET) and `updateProfile` (PATCH) map the server's reply to a domain `User`
 * and upsert it, so the change reaches collectors through that flow rather than through the
 * caller. A failed request returns a `NetworkError` and leaves the table untouched, and
 * `clearLocalUserData` empties it.
 */
package com.renlaren.moscow2025.data.repImplementations

import android.util.Log
import com.renlaren.moscow2025.data.base.BaseRepository
import com.renlaren.moscow2025.data.data_providers.api.ApiKtorClient
import com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase
import com.renlaren.moscow2025.data.data_providers.local_db.dao.UserDao
import com.renlaren.moscow2025.data.data_providers.local_db.entities.mapToDB
import com.renlaren.moscow2025.data.dto.ErrorNetworkDTO
import com.renlaren.moscow2025.data.dto.UserResponse
import com.renlaren.moscow2025.data.dto.mapToData
import com.renlaren.moscow2025.domain.interfaces.UserRepository
import com.renlaren.moscow2025.domain.models.UpdateUserData
import com.renlaren.moscow2025.domain.models.User
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.domain.utils.convertToNetworkError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single

/**
 * Koin supplies one shared instance, so every caller works against the same DAO and HTTP client.
 */
@Single
class UserRepositoryImpl(
    ktorClient: ApiKtorClient,
    override val db: AppDatabase
) : BaseRepository(), UserRepository {
    override val defaultKtorClient: HttpClient = ktorClient.client

    private val userDao: UserDao = db.userDao()

    override fun observeUser(): Flow<User?> {
        // Initiate network request to update user data
        CoroutineScope(Dispatchers.IO).launch {
            fetchProfile()
        }

        // Return data, received from cache
        return userDao.observeUser().map {
            // A null row, meaning no profile stored yet, stays null instead of being mapped.
            it?.mapToDomain()
        }
    }

    private suspend fun writeProfileToDB(data: User) {
        // Upsert inserts or replaces the row, so repeated fetches overwrite the same profile.
        userDao.upsert(data.mapToDB())
    }

    override suspend fun fetchProfile(): Result<User> {
        // Network request
        Log.d("BaseRepository", "Network request! Asserting ktor client specify")
        assertKtorClientSpecify()
        Log.d("BaseRepository", "ktor client is specified - continue network request")
        val result: Result<UserResponse> = try {
            Log.d("BaseRepository", "Start request!")
            val response = defaultKtorClient.request {
                method = HttpMethod.Get
                url("/profile")
            }
            Log.d("BaseRepository", "Request was made without exceptions")
            if (!response.status.isSuccess()) {
                // First digit of the status code: 4 means a client input error
                val statusClass = response.status.value / 100
                // The error body is read as nullable, and a missing body or missing `detail` falls
                // back to "Unknown".
                val detail = response.body<ErrorNetworkDTO?>()?.detail ?: "Unknown"
                Result.failure(
                    if (statusClass == 4) NetworkError.InputError(detail)
                    else NetworkError.Unexpected(detail)
                )
            } else {
                // `Result.map` does not catch, so a deserialization failure here is thrown and
                // handled by the `catch` below.
                Result.success(response).map { it.body<UserResponse>() }
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "Exception in request process! $e")
            // Transport errors and body-parsing errors both end up here as a failed `Result`.
            Result.failure(e.convertToNetworkError())
        }
        result.onSuccess {
            Log.v("BaseRepository", "Network request was successful")
        }.onFailure {
            Log.e("BaseRepository", "Network request has error! $it")
        }

        // The non-local `return` exits on failure, so the database is written only after a
        // successful response.
        result.getOrElse { exception ->
            return Result.failure(exception)
        }.let { userResponseData ->
            val user = userResponseData.mapToDomain()
            writeProfileToDB(user)
            return Result.success(user)
        }
    }

    override suspend fun updateProfile(request: UpdateUserData): Result<User> {
        // Network request
        Log.d("BaseRepository", "Network request! Asserting ktor client specify")
        assertKtorClientSpecify()
        Log.d("BaseRepository", "ktor client is specified - continue network request")
        val result: Result<UserResponse> = try {
            Log.d("BaseRepository", "Start request!")
            val response = defaultKtorClient.request {
                method = HttpMethod.Patch
                url("/profile")
                // The domain update is mapped to its transport form, and the JSON content type
                // lets the client's serializer encode it.
                setBody(request.mapToData())
                contentType(ContentType.Application.Json)
            }
            Log.d("BaseRepository", "Request was made without exceptions")
            if (response.status.isSuccess()) {
                Result.success(response).map { it.body<UserResponse>() }
            } else {
                // First digit of the status code: 4 means a client input error
                val statusClass = response.status.value / 100
                val detail = response.body<ErrorNetworkDTO?>()?.detail ?: "Unknown"
                Result.failure(
                    if (statusClass == 4) NetworkError.InputError(detail)
                    else NetworkError.Unexpected(detail)
                )
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "Exception in request process! $e")
            Result.failure(e.convertToNetworkError())
        }
        result.onSuccess {
            Log.v("BaseRepository", "Network request was successful")
        }.onFailure {
            Log.e("BaseRepository", "Network request has error! $it")
        }

        result.getOrElse { exception ->
            return Result.failure(exception)
        }.let { userResponseData ->
            val user = userResponseData.mapToDomain()
            // Caching the server's returned profile, rather than the request, means observers see
            // exactly what the server stored.
            writeProfileToDB(user)
            return Result.success(user)
        }
    }

    override suspend fun clearLocalUserData() {
        // After clearing, `observeUser` collectors receive null through the mapped flow.
        userDao.clear()
    }
}
