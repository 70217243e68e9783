/*
 * Immutable snapshot of the resume form's inputs plus per-field error messages, with a default for
 * every property, so ResumeFormState() is an empty form.
 */
package com.renlaren.moscow2025.presentation.screens.createResume

import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeField
import com.renlaren.moscow2025.domain.models.WorkExperience

/**
 * experience stays null until chosen, keySkills as a Set keeps no duplicates, and errors maps a
 * ResumeField to its message.
 */
data class ResumeFormState(
    val about: String = "",
    val position: String = "",
    val experience: ExperienceType? = null,
    val keySkills: Set<String> = emptySet(),
    val city: String = "",
    val workExperience: List<WorkExperience> = emptyList(),
    val education: List<Education> = emptyList(),
    val projects: List<Project> = emptyList(),
    val errors: Map<ResumeField, String> = emptyMap()
)
