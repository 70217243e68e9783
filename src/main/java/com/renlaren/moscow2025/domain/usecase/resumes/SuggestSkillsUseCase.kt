/*
 * Passes a skill-suggestion query straight to the resume repository and returns its Result of
 * suggested strings unchanged.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

import com.renlaren.moscow2025.domain.interfaces.resumes.ResumeRepository
import org.koin.core.annotation.Single

@Single
class SuggestSkillsUseCase(
    private val resumeRepository: ResumeRepository
) {
    suspend operator fun invoke(query: String): Result<List<String>> {
        return resumeRepository.suggestSkills(query)
    }
}
