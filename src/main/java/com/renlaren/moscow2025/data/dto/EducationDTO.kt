/*
 * Serializable education record for kotlinx.serialization; mapToDomain copies the text fields and
 * converts the nested grade through EducationGradesDTO.mapToDomain.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.Education
import kotlinx.serialization.Serializable

@Serializable
data class EducationDTO(
    val place: String,
    val grade: EducationGradesDTO,
    val specialization: String,
    val description: String
) {
    fun mapToDomain(): Education {
        return Education(
            place = this.place,
            grade = this.grade.mapToDomain(),
            specialization = this.specialization,
            description = this.description
        )
    }

}
