/*
 * Holds a resume decoded from JSON by kotlinx.serialization, with snake_case keys mapped to
 * property names, and converts it to either a domain model or a local database entity. Both
 * conversions map the nested experience, education and project lists through each item's own
 * mapToDomain. The database path also flattens lists into pipe-joined strings or JSON text.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.data.data_providers.local_db.entities.JsonTypeConverters
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list fields default to empty and prediction to null, so JSON without those keys still
 * decodes; the "location" key fills city.
 */
@Serializable
data class ResumeDTO(
    val id: String,
    @SerialName("experience_type")
    val experienceType: ExperienceTypeDTO,
    @SerialName("about_me")
    val aboutMe: String,
    @SerialName("key_skills")
    val keySkills: List<String>,
    val position: String,
    @SerialName("location")
    val city: String,
    val experience: List<ExperienceDTO> = listOf(),
    val education: List<EducationDTO> = listOf(),
    @SerialName("projects")
    val project: List<ProjectDTO> = listOf(),
    val prediction: PredictionDTO? = null
) {


    /**
     * Salary strings that fail to parse become null inside the pair, e.g. "120000" and "n/a" give
     * (120000.0, null); with no prediction both the pair and recommendedSkills are null.
     */
    fun mapToDomain(): ResumeModel {
        return ResumeModel(
            id = this@ResumeDTO.id,
            position = this@ResumeDTO.position,
            about = this@ResumeDTO.aboutMe,
            skills = this@ResumeDTO.keySkills,
            city = this@ResumeDTO.city,
            experienceType = this@ResumeDTO.experienceType.mapToDomain(),
            experience = this@ResumeDTO.experience.map { it.mapToDomain() },
            education = this@ResumeDTO.education.map { it.mapToDomain() },
            projects = this@ResumeDTO.project.map { it.mapToDomain() },
            prediction = this@ResumeDTO.prediction?.let { it.fromSalary.toFloatOrNull() to it.toSalary.toFloatOrNull() },
            recommendedSkills = this@ResumeDTO.prediction?.recommendedSkills
        )
    }

    /**
     * ["Kotlin","SQL"] is stored as "Kotlin|SQL"; without a prediction the salaries are null and
     * recommendedSkills is an empty string. experienceType is stored by the name of its domain
     * value.
     */
    fun mapToDB(): ResumeEntity {
        return ResumeEntity(
            id = this@ResumeDTO.id,
            aboutMe = this@ResumeDTO.aboutMe,
            keySkills = this@ResumeDTO.keySkills.joinToString("|"),
            position = this@ResumeDTO.position,
            fromSalary = this@ResumeDTO.prediction?.fromSalary?.toFloatOrNull(),
            toSalary = this@ResumeDTO.prediction?.toSalary?.toFloatOrNull(),
            recommendedSkills = this@ResumeDTO.prediction?.recommendedSkills?.joinToString("|") ?: "",
            city = this@ResumeDTO.city,
            experienceType = this@ResumeDTO.experienceType.mapToDomain().name,
            experience = JsonTypeConverters.fromWorkExperienceList(this@ResumeDTO.experience.map { it.mapToDomain() }),
            education = JsonTypeConverters.fromEducationList(this@ResumeDTO.education.map { it.mapToDomain() }),
            projects = JsonTypeConverters.fromProjectList(this@ResumeDTO.project.map { it.mapToDomain() })
        )
    }
}
