/*
 * Carries the form that ResumeRepository uses to both create and update a resume, with lists of
 * skills, jobs, education and projects.
 */
package com.renlaren.moscow2025.domain.models

data class ResumeCreationModel(
    val position: String,
    val about: String,
    val skills: List<String>,
    val city: String,
    val experienceType: ExperienceType,
    val experience: List<WorkExperience>,
    val education: List<Education>,
    val projects: List<Project>,
)
