/*
 * Declares the resume_history table's side of the pagination contract: a full delete, a paging
 * source over every row and a batch upsert.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.renlaren.moscow2025.data.base.BasePaginationDAO
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeHistoryEntity

@Dao
interface ResumeHistoryDao : BasePaginationDAO<ResumeHistoryEntity> {

    @Query("DELETE FROM resume_history")
    override suspend fun clearAll()

    /**
     * With no ORDER BY, no column fixes the order of rows across pages.
     */
    @Query("SELECT * FROM resume_history")
    override fun getPaginatedData(): PagingSource<Int, ResumeHistoryEntity>

    @Upsert
    override suspend fun upsertAll(data: List<ResumeHistoryEntity>)
}
