/*
 * Serializable experience record; its JSON key months_duration fills monthDuration, and
 * mapToDomain turns it into WorkExperience.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.WorkExperience
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExperienceDTO(
    val place: String,
    val description: String,
    @SerialName("months_duration")
    val monthDuration: Int
) {
    /**
     * Copies all three fields one-to-one; any duration, zero or negative included, passes through
     * unchanged.
     */
    fun mapToDomain(): WorkExperience {
        return WorkExperience(
            place = place,
            description = description,
            monthDuration = monthDuration,
        )
    }
}
