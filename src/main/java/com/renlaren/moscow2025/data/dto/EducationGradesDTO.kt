/*
 * Education levels as they appear in serialized data, each mapped to the domain EducationGrades
 * constant of the same name; kotlinx.serialization reads and writes the SerialName strings, not
 * the Kotlin names.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.EducationGrades
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EducationGradesDTO {
    /**
     * Renaming a constant keeps its serialized form, but editing a SerialName string changes which
     * input decodes to it.
     */
    @SerialName("basic_general_education")
    BasicGeneralEducation,

    @SerialName("secondary_general_education")
    SecondaryGeneralEducation,

    @SerialName("secondary_professional_education")
    SecondaryProfessionalEducation,

    @SerialName("bachelor")
    Bachelor,

    @SerialName("specialist")
    Specialist,

    @SerialName("master")
    Master,

    @SerialName("postgraduate_studies")
    PostgraduateStudies,

    @SerialName("other")
    Other;

    fun mapToDomain(): EducationGrades {
        // The when has no else branch, so adding a constant here without a branch stops
        // compilation.
        return when(this) {
            BasicGeneralEducation -> EducationGrades.BasicGeneralEducation
            SecondaryGeneralEducation -> EducationGrades.SecondaryGeneralEducation
            SecondaryProfessionalEducation -> EducationGrades.SecondaryProfessionalEducation
            Bachelor -> EducationGrades.Bachelor
            Specialist -> EducationGrades.Specialist
            Master -> EducationGrades.Master
            PostgraduateStudies -> EducationGrades.PostgraduateStudies
            Other -> EducationGrades.Other
        }
    }
}
