/*
 * Room row for the resumes table that builds a ResumeModel from its columns. List columns are
 * stored as |-joined text, and experience, education and projects are strings decoded by
 * JsonTypeConverters. The experience type is stored as an enum constant name.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.ResumeModel

@Entity(tableName = "resumes")
data class ResumeEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "experience_type") val experienceType: String,
    @ColumnInfo(name = "about_me") val aboutMe: String,
    @ColumnInfo(name = "key_skills") val keySkills: String, // | separated
    val position: String,
    @ColumnInfo(name = "from_salary") val fromSalary: Float?,
    @ColumnInfo(name = "to_salary") val toSalary: Float?,
    @ColumnInfo(name = "recommended_skills") val recommendedSkills: String, // | separated
    val city: String,
    val experience: String,
    val education: String,
    val projects: String
) {
    /**
     * The salary prediction is null only when both bounds are null; if one bound is set, e.g.
     * fromSalary 50000 and toSalary null, it yields Pair(50000, null). ExperienceType.valueOf
     * throws if the stored name matches no constant.
     */
    fun mapToDomain(): ResumeModel {
        return ResumeModel(
            id = id,
            position = position,
            about = aboutMe,
            experienceType = ExperienceType.valueOf(experienceType),
            skills = keySkills.split("|"),
            prediction = if(fromSalary == null && toSalary == null) null else Pair(fromSalary, toSalary),
            recommendedSkills = if(recommendedSkills.isBlank()) emptyList() else recommendedSkills.split("|").filter { it.isNotBlank() },
            city = city,
            experience = JsonTypeConverters.toWorkExperienceList(experience),
            education = JsonTypeConverters.toEducationList(education),
            projects = JsonTypeConverters.toProjectList(projects)
        )
    }
}
