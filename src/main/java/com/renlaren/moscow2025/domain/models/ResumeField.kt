/*
 * Keys every editable resume field: data objects for the single top-level fields and id-carrying
 * data classes for fields inside repeated work, education and project entries. Because the class
 * is sealed, a when over it can be exhaustive.
 */
package com.renlaren.moscow2025.domain.models

sealed class ResumeField {
    data object Position : ResumeField()
    data object About : ResumeField()
    data object City : ResumeField()
    data object Experience : ResumeField()
    data object KeySkills : ResumeField()

    // Поля для WorkExperience
    data class WorkExperiencePlace(val id: Int) : ResumeField()
    /**
     * Structural equality means WorkExperienceDescription(1) equals another
     * WorkExperienceDescription(1) but not WorkExperienceDescription(2).
     */
    data class WorkExperienceDescription(val id: Int) : ResumeField()
    data class WorkExperienceMonthDuration(val id: Int) : ResumeField()

    // Поля для Education
    data class EducationPlace(val id: Int) : ResumeField()
    data class EducationSpecialization(val id: Int) : ResumeField()
    data class EducationGrade(val id: Int) : ResumeField()
    data class EducationDescription(val id: Int) : ResumeField()

    // Поля для Project
    data class ProjectName(val id: Int) : ResumeField()
    data class ProjectDescription(val id: Int) : ResumeField()
}
