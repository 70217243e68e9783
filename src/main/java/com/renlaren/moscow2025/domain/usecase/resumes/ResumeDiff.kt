/*
 * Carries the output of CalculateResumeDiffUseCase: the changed-field labels and their titled
 * change entries.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

data class ResumeDiff(
    val changedFields: List<String>,
    val changes: List<ChangeModel>
)
