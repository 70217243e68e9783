/*
 * Deserializes a project's name and description and turns them into the domain Project model.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.Project
import kotlinx.serialization.Serializable

@Serializable
data class ProjectDTO(
    val name: String,
    val description: String
) {
    /**
     * Copies both fields as they are, without validation.
     */
    fun mapToDomain(): Project {
        return Project(
            name = name,
            description = description
        )
    }
}
