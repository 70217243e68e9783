/*
 * Holds one resume as an immutable value with its text fields, skills and entry lists.
 */
package com.renlaren.moscow2025.domain.models

/**
 * prediction may be null as a whole, and either Float inside it may be null on its own.
 */
data class ResumeModel(
    val id: String,
    val position: String,
    val about: String,
    val skills: List<String>,
    val city: String,
    val experienceType: ExperienceType,
    val experience: List<WorkExperience>,
    val education: List<Education>,
    val projects: List<Project>,
    val prediction: Pair<Float?, Float?>?,
    val recommendedSkills: List<String>?
)
