/*
 * Records one job's place and description; monthDuration may be null.
 */
package com.renlaren.moscow2025.domain.models

data class WorkExperience (
    val place: String,
    val description: String,
    val monthDuration: Int?
)
