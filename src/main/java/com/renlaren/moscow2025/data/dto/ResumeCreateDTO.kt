/*
 * Holds the request body for creating a resume, serialized with kotlinx.serialization; several
 * Kotlin names are sent under different snake_case JSON keys.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property city is written under the key location and project under projects, and the three
 * lists default to null when not given.
 */
@Serializable
data class ResumeCreateDTO(
    @SerialName("experience_type") val experienceType: ExperienceTypeDTO,
    @SerialName("about_me") val aboutMe: String,
    @SerialName("key_skills") val keySkills: List<String>,
    val position: String,
    @SerialName("location") val city: String,
    val experience: List<ExperienceDTO>? = null,
    val education: List<EducationDTO>? = null,
    @SerialName("projects") val project: List<ProjectDTO>? = null
)
