/*
 * Saves a resume form by either creating it or updating an existing one through ResumeRepository,
 * and returns the repository's Result<String> unchanged.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

import com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository
import com.renlaren.moscow2025.domain.models.ResumeCreationModel
import org.koin.core.annotation.Single

@Single
class PostResumeUseCase(private val resumeRepository: ResumeRepository) {
    suspend operator fun invoke(resumeForm: ResumeCreationModel, isNew: Boolean, resumeId: String?): Result<String> {
        return if (isNew) {
            resumeRepository.createResume(resumeForm)
        } else {
            // When isNew is false, resumeId must be non-null, or !! throws a NullPointerException.
            resumeRepository.updateResume(resumeId!!,resumeForm)
        }
    }
}
