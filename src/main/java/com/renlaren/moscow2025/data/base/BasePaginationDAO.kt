/*
 * Contract a Room DAO meets so that BaseRemoteMediator can cache and page its rows.
 */
package com.renlaren.moscow2025.data.base

import androidx.paging.PagingSource

interface BasePaginationDAO<T: Any> {
    suspend fun upsertAll(data: List<T>)

    fun getPaginatedData(): PagingSource<Int, T>

    suspend fun clearAll()
}
