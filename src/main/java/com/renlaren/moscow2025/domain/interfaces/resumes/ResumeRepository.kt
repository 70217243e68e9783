/*
 * Defines resume access. A single resume, the resume list and a resume's history come as Flows,
 * the last two paged. Create, update, skill suggestion and refresh are one-shot suspending calls
 * whose failures come back through Result.
 */
package com.renlaren.moscow2025.domain.interfaces.resumes

import androidx.paging.PagingData
import com.renlaren.moscow2025.domain.models.ResumeCreationModel
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.Flow

interface ResumeRepository {
    fun getResume(resumeId: String): Flow<Result<ResumeModel>>
    fun loadResumeList(): Flow<PagingData<ResumeModel>>
    fun loadResumeHistory(resumeId: String): Flow<PagingData<ResumeModel>>

    suspend fun createResume(resumeForm: ResumeCreationModel): Result<String>

    /**
     * Takes the same form as createResume, plus the id of the resume being changed.
     */
    suspend fun updateResume(resumeId: String, resumeForm: ResumeCreationModel): Result<String>

    suspend fun suggestSkills(query: String): Result<List<String>>

    suspend fun refreshResume(resumeId: String): Result<ResumeModel>
}
