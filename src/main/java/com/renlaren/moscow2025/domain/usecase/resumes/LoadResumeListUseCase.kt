/*
 * Exposes all resumes as a Flow of PagingData<ResumeModel> by delegating to
 * ResumeRepository.loadResumeList. Koin provides it as one shared instance.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

import androidx.paging.PagingData
import com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class LoadResumeListUseCase(private val resumeRepository: ResumeRepository) {
    operator fun invoke(): Flow<PagingData<ResumeModel>> = resumeRepository.loadResumeList()
}
