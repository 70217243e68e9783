/*
 * Enumerates education levels from basic general to postgraduate, plus Other.
 */
package com.renlaren.moscow2025.domain.models

enum class EducationGrades {
    BasicGeneralEducation,
    SecondaryGeneralEducation,
    SecondaryProfessionalEducation,
    Bachelor,
    Specialist,
    Master,
    PostgraduateStudies,
    Other,
}
