/*
 * Declares the resumes table's queries: a watched lookup by id, single and full deletes, a paging
 * source over every row and a batch upsert.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.renlaren.moscow2025.data.base.BasePaginationDAO
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ResumeDao : BasePaginationDAO<ResumeEntity> {

    /**
     * LIMIT 1 makes the flow emit at most one row, or null when the id is absent.
     */
    @Query("SELECT * FROM resumes WHERE id = :resumeId LIMIT 1")
    fun getById(resumeId: String): Flow<ResumeEntity?>

    @Query("DELETE FROM resumes WHERE id = :resumeId")
    suspend fun deleteWithId(resumeId: String)

    @Query("DELETE FROM resumes")
    override suspend fun clearAll()

    @Query("SELECT * FROM resumes")
    override fun getPaginatedData(): PagingSource<Int, ResumeEntity>

    @Upsert
    override suspend fun upsertAll(data: List<ResumeEntity>)
}
