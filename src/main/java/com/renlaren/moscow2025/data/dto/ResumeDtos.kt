/*
 * Converts the domain resume-creation model into the serializable DTOs. The entry point is
 * ResumeCreationModel.mapToData, which calls the smaller mappers for each nested value. Enum
 * mappers translate each domain constant to the DTO constant of the same name. Record mappers copy
 * fields one to one, except where a null is replaced by a default.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.EducationGrades
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeCreationModel
import com.renlaren.moscow2025.domain.models.WorkExperience

/**
 * The when has no else branch, so adding a domain constant without a DTO counterpart fails to
 * compile rather than mapping silently.
 */
fun ExperienceType.mapToData(): ExperienceTypeDTO{
    return when(this){
        ExperienceType.NoExperience -> ExperienceTypeDTO.NoExperience
        ExperienceType.Between1And3 -> ExperienceTypeDTO.Between1And3
        ExperienceType.Between3And6 -> ExperienceTypeDTO.Between3And6
        ExperienceType.MoreThan6 -> ExperienceTypeDTO.MoreThan6
    }
}
/**
 * A null monthDuration is sent as 0, for example an entry with no duration becomes monthDuration
 * 0, so the DTO cannot tell an unknown duration from a zero one.
 */
fun WorkExperience.mapToData(): ExperienceDTO {
    return ExperienceDTO(
        place = this.place,
        description = this.description,
        monthDuration = this.monthDuration ?: 0
    )
}

fun Education.mapToData(): EducationDTO {
    return EducationDTO(
        place = this.place,
        grade = this.grade.mapToData(),
        specialization = this.specialization,
        description = this.description
    )
}
/**
 * Every EducationGrades constant has a same-named DTO constant, and the exhaustive when keeps the
 * two enums in step.
 */
fun EducationGrades.mapToData(): EducationGradesDTO{
    return when(this){
        EducationGrades.BasicGeneralEducation -> EducationGradesDTO.BasicGeneralEducation
        EducationGrades.SecondaryGeneralEducation -> EducationGradesDTO.SecondaryGeneralEducation
        EducationGrades.SecondaryProfessionalEducation -> EducationGradesDTO.SecondaryProfessionalEducation
        EducationGrades.Bachelor -> EducationGradesDTO.Bachelor
        EducationGrades.Specialist -> EducationGradesDTO.Specialist
        EducationGrades.Master -> EducationGradesDTO.Master
        EducationGrades.PostgraduateStudies -> EducationGradesDTO.PostgraduateStudies
        EducationGrades.Other -> EducationGradesDTO.Other
    }
}
fun Project.mapToData(): ProjectDTO {
    return ProjectDTO(
        name = this.name,
        description = this.description
    )
}

/**
 * The experience, education and project lists are always produced by map, so the DTO receives
 * empty lists instead of null and never uses its null defaults on this path.
 */
fun ResumeCreationModel.mapToData(): ResumeCreateDTO {
    return ResumeCreateDTO(
        experienceType = this.experienceType.mapToData(),
        aboutMe = this.about,
        keySkills = this.skills,
        position = this.position,
        city = this.city,
        experience = this.experience.map { it.mapToData() },
        education = this.education.map { it.mapToData() },
        project = this.projects.map { it.mapToData() }
    )
}
