/*
 * Exposes one resume as a Flow of Result<ResumeModel> by passing the id straight to
 * ResumeRepository.getResume. @Single makes Koin share one instance.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

import com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class GetResumeInfoUseCase(private val resumeRepository: ResumeRepository) {
    operator fun invoke(resumeId: String): Flow<Result<ResumeModel>> = resumeRepository.getResume(resumeId)
}
