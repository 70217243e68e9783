/*
 * Holds one education entry, whose grade is limited to EducationGrades values.
 */
package com.renlaren.moscow2025.domain.models

data class Education(
    val place: String,
    val grade: EducationGrades,
    val specialization: String,
    val description: String,
)
