/*
 * Converts the resume's work experience, education and project lists to JSON text and back. Each
 * domain item is mapped to its DTO before encoding, and each decoded DTO is mapped back to its
 * domain model.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.entities

import com.renlaren.moscow2025.data.dto.EducationDTO
import com.renlaren.moscow2025.data.dto.ExperienceDTO
import com.renlaren.moscow2025.data.dto.ProjectDTO
import com.renlaren.moscow2025.data.dto.mapToData
import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.WorkExperience
import kotlinx.serialization.json.Json

/**
 * Stores the resume's item lists as JSON text columns, in the DTOs' wire form.
 */
object JsonTypeConverters {
    /**
     * ignoreUnknownKeys lets text with extra fields decode, but a missing required field or
     * malformed text still throws.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun fromWorkExperienceList(list: List<WorkExperience>): String =
        json.encodeToString(list.map { it.mapToData() })

    /**
     * An empty list is stored as [] and decodes back to an empty list.
     */
    fun toWorkExperienceList(value: String): List<WorkExperience> =
        json.decodeFromString<List<ExperienceDTO>>(value).map { it.mapToDomain() }

    fun fromEducationList(list: List<Education>): String =
        json.encodeToString(list.map { it.mapToData() })

    fun toEducationList(value: String): List<Education> =
        json.decodeFromString<List<EducationDTO>>(value).map { it.mapToDomain() }

    fun fromProjectList(list: List<Project>): String =
        json.encodeToString(list.map { it.mapToData() })

    fun toProjectList(value: String): List<Project> =
        json.decodeFromString<List<ProjectDTO>>(value).map { it.mapToDomain() }
}
