/*
 * Serializable enum of experience ranges, read from the SerialName strings; mapToDomain returns
 * the same-named ExperienceType.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.ExperienceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExperienceTypeDTO {
    /**
     * Only these four strings decode; the Kotlin constant name itself is rejected.
     */
    @SerialName("noExperience")
    NoExperience,
    @SerialName("between1And3")
    Between1And3,
    @SerialName("between3And6")
    Between3And6,
    @SerialName("moreThan6")
    MoreThan6;

    fun mapToDomain(): ExperienceType {
        // Exhaustive when without else, so a new constant forces a case here.
        return when (this) {
            NoExperience -> ExperienceType.NoExperience
            Between1And3 -> ExperienceType.Between1And3
            Between3And6 -> ExperienceType.Between3And6
            MoreThan6 -> ExperienceType.MoreThan6
        }
    }
}
