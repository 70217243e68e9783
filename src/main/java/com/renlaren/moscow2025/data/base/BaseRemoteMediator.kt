/*
 * Copies network pages into a Room table, and the paging source reads from that table. load turns
 * the load type into a one-based page key. It passes an offset and count to makeRequest, then in
 * one transaction clears the table on refresh and upserts the results.
 */
package com.renlaren.moscow2025.data.base

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.RoomDatabase
import androidx.room.withTransaction

@OptIn(ExperimentalPagingApi::class)
class BaseRemoteMediator<DBEntity: Any>(
    private val db: RoomDatabase,
    private val dao: BasePaginationDAO<DBEntity>,
    private val makeRequest: suspend (Long, Int) -> Result<List<DBEntity>>
) : RemoteMediator<Int, DBEntity>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DBEntity>
    ): MediatorResult {
        return try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    1
                }
                LoadType.PREPEND -> {
                    // Pages only grow forward, so there is never anything to prepend.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    // Room's pages differ in size from the network's, so count the rows loaded.
                    val loadedRows = (state.pages.firstOrNull()?.itemsBefore ?: 0).coerceAtLeast(0) +
                        state.pages.sumOf { it.data.size }
                    // With pageSize 20 and 45 rows loaded, the key is 45/20+1 = 3 and the offset
                    // is 40. Rows 40 to 44 come again, and the upsert overwrites them.
                    loadedRows / state.config.pageSize + 1
                }
            }
            val responseResult = makeRequest((loadKey - 1L) * state.config.pageSize, state.config.pageSize)
            if (responseResult.isFailure) return MediatorResult.Error(responseResult.exceptionOrNull()!!)
            val response = responseResult.getOrNull()!!
            // In one transaction, readers never see the table empty between the clear and the
            // insert.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    dao.clearAll()
                }
                dao.upsertAll(response)
            }
            // A page shorter than pageSize means the server has no more rows.
            MediatorResult.Success(endOfPaginationReached = response.size < state.config.pageSize)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
