/*
 * Gives repositories shared plumbing for Ktor network calls, a short-lived in-memory cache and
 * Room-backed paging. networkRequest sends the request, turns the HTTP status or any thrown
 * exception into a Result and, when given a cache key and lifetime, stores successful bodies
 * through putCache. internalCachedRequest checks getCache first and calls networkRequest only on a
 * miss, while makeRequest adds an HTTP method and maps the decoded DTO. paginatedRequest builds a
 * Pager over a DAO's paging source with a BaseRemoteMediator, so subclasses must override db
 * before using it and defaultKtorClient before any network call.
 */
package com.renlaren.moscow2025.data.base

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.room.RoomDatabase

import com.renlaren.moscow2025.data.dto.ErrorNetworkDTO
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.domain.utils.convertToNetworkError

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import kotlin.time.Duration

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

abstract class BaseRepository {
    companion object {
        private const val TAG = "BaseRepository"
    }

    /**
     * Null unless a subclass overrides it; assertKtorClientSpecify checks this property, not the
     * client passed to networkRequest.
     */
    open val defaultKtorClient: HttpClient? = null

    /**
     * Holds values of any type under string keys for the life of this repository instance.
     */
    private val internalCacheStorage = mutableMapOf<String, CacheEntry<*>>()
    protected open val db: RoomDatabase? = null

    private data class CacheEntry<T>(
        val value: T,
        val expirationTime: Long
    )

    /**
     * The expiry is an absolute time, for example a 5-minute Duration stored at now gives now +
     * 300000 ms; an existing key is overwritten.
     */
    fun <T> putCache(cacheConfiguration: Pair<String, Duration>, value: T) {
        internalCacheStorage[cacheConfiguration.first] = CacheEntry(
            value = value,
            expirationTime = System.currentTimeMillis() + cacheConfiguration.second.inWholeMilliseconds
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getCache(key: String): T? {
        val entry = internalCacheStorage[key]
        if (entry !is CacheEntry<*>) return null
        // Expired entries are dropped only when read, and the strict comparison still returns an
        // entry read at exactly its expiration millisecond.
        if (entry.expirationTime < System.currentTimeMillis()) {
            internalCacheStorage.remove(key)
            return null
        }
        // Каст к T не проверяется из-за стирания типов.
        // @Suppress помогает убрать Warning'и для данной операции.
        return entry.value as T?
    }

    /**
     * Logs and then throws IllegalStateException through error, so callers stop before any request
     * is sent.
     */
    fun assertKtorClientSpecify() {
        if (defaultKtorClient == null) {
            Log.e(TAG, "You must specify ktor client for make network requests")
            error("You must specify ktor client for make network requests")
        }
    }

    private fun assertDBSpecify() {
        if (db == null) {
            error("You must specify db for use pagination/cashing")
        }
    }

    internal suspend inline fun <reified T : Any> networkRequest(
        ktorClient: HttpClient? = defaultKtorClient,
        cacheConfiguration: Pair<String, Duration>? = null,
        block: HttpRequestBuilder.() -> Unit
    ): Result<T> {
        Log.d(TAG, "Network request! Asserting ktor client specify")
        assertKtorClientSpecify()
        Log.d(TAG, "ktor client is specified - continue network request")
        val result = try {
            Log.d(TAG, "Start request!")
            val statement = ktorClient!!.request(block)

            Log.d(TAG, "Request was made without exceptions")
            if (statement.status.isSuccess()) {
                Result.success(statement.body<T>())
            } else {
                (statement.status.value / 100).let {
                    // The error body is decoded as ErrorNetworkDTO, and a missing body or detail
                    // becomes "Unknown".
                    val errorMessage = statement.body<ErrorNetworkDTO?>()?.detail ?: "Unknown"

                    if (it == 4) {
                        Result.failure(NetworkError.InputError(errorMessage))
                    } else {
                        Result.failure(NetworkError.Unexpected(errorMessage))
                    }
                }
            }
        } catch (e: Exception) {
            // A cancelled caller stays cancelled rather than getting a failed Result.
            if (e is CancellationException) throw e
            Log.e(TAG, "Exception in request process! $e")
            // Any other exception, whether from the transport or from decoding, becomes a failed
            // Result rather than propagating.
            Result.failure(e.convertToNetworkError())
        }

        // Only successful results are cached, and only when a cache configuration was passed.
        if (result.isSuccess) {
            Log.v(TAG, "Network request was successful")
            cacheConfiguration?.let {
                putCache(it, result.getOrNull())
            }
        }
        result.exceptionOrNull()?.let {
            Log.e(TAG, "Network request has error! $it")
        }
        return result
    }

    internal suspend inline fun <reified T : Any> internalCachedRequest(
        ktorClient: HttpClient? = defaultKtorClient,
        cacheConfiguration: Pair<String, Duration>,
        block: HttpRequestBuilder.() -> Unit
    ): Result<T> {
        // On a hit the network is skipped entirely; on a miss networkRequest stores the fresh body
        // under the same key and lifetime.
        val cachedResult = getCache<T>(cacheConfiguration.first)
        if (cachedResult != null) {
            return Result.success(cachedResult)
        }

        return networkRequest<T>(
            ktorClient = ktorClient,
            cacheConfiguration = cacheConfiguration,
            block = block
        )
    }

    /**
     * Sends the request built by requestBuilder with the given method and maps the decoded DTO.
     */
    internal suspend inline fun <reified DTO : Any, T> makeRequest(
        method: HttpMethod,
        networkMapper: (DTO) -> T,
        ktorClient: HttpClient? = defaultKtorClient,
        crossinline requestBuilder: HttpRequestBuilder.() -> Unit
    ): Result<T> = networkRequest<DTO>(ktorClient) {
        // requestBuilder runs after the method is set, so a method it assigns replaces this one.
        this.method = method
        requestBuilder()
    }.map { networkMapper(it) }

    /**
     * With the default pageSize of 10, prefetchDistance is 10 and initialLoadSize is 30.
     */
    @OptIn(ExperimentalPagingApi::class)
    protected fun <Value : Any> paginatedRequest(
        pageSize: Int = 10,
        prefetchDistance: Int = pageSize,
        enablePlaceholders: Boolean = true,
        initialLoadSize: Int = pageSize * 3,
        maxSize: Int = PagingConfig.MAX_SIZE_UNBOUNDED,
        jumpThreshold: Int = PagingSource.LoadResult.Page.COUNT_UNDEFINED,
        dbDao: BasePaginationDAO<Value>,
        makeRequest: suspend (nextKey: Long, pageSize: Int) -> Result<List<Value>>,
    ): Flow<PagingData<Value>> {
        // Throws before the Pager is built if db was not overridden, which makes the db!! below
        // reach only a non-null value.
        assertDBSpecify()
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
                enablePlaceholders = enablePlaceholders,
                initialLoadSize = initialLoadSize,
                maxSize = maxSize,
                jumpThreshold = jumpThreshold
            ),
            remoteMediator = BaseRemoteMediator(
                db = db!!,
                dao = dbDao,
                makeRequest = makeRequest
            ),
            pagingSourceFactory = { dbDao.getPaginatedData() }
        ).flow
    }

}
