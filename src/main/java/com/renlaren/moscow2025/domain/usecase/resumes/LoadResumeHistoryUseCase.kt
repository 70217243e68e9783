/*
 * Returns a Flow of PagingData<ResumeModel> for the given resume id by delegating to
 * ResumeRepository.loadResumeHistory, which handles the paging.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

import androidx.paging.PagingData
import com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class LoadResumeHistoryUseCase(private val resumeRepository: ResumeRepository) {
    operator fun invoke(resumeId: String): Flow<PagingData<ResumeModel>> = resumeRepository.loadResumeHistory(resumeId)
}
