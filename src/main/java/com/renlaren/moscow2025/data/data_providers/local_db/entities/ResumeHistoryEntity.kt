/*
 * Room row for the resume_history table, keyed by resume id, that converts to and from ResumeModel
 * with the same column encoding as the resumes table: |-joined skill lists, strings handled by
 * JsonTypeConverters, and the enum name for the experience type. fromDomain writes a model into
 * this shape and mapToDomain reads it back, with the edge cases noted below.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.ResumeModel

@Entity(tableName = "resume_history")
data class ResumeHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "resume_id") val resumeId: String,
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
     * Unlike the resumes mapping, the prediction here is always a Pair, so a row with both
     * salaries null gives Pair(null, null) rather than null.
     */
    fun mapToDomain(): ResumeModel {
        return ResumeModel(
            id = resumeId,
            position = position,
            about = aboutMe,
            experienceType = ExperienceType.valueOf(experienceType),
            skills = keySkills.split("|"),
            prediction = Pair(fromSalary, toSalary),
            recommendedSkills = if(recommendedSkills.isBlank()) emptyList() else recommendedSkills.split("|").filter { it.isNotBlank() },
            city = city,
            experience = JsonTypeConverters.toWorkExperienceList(experience),
            education = JsonTypeConverters.toEducationList(education),
            projects = JsonTypeConverters.toProjectList(projects)
        )
    }

    companion object {
        /**
         * A null recommendedSkills is stored as an empty string, which mapToDomain reads back as
         * an empty list, not null. A null prediction becomes two null salary columns. A skill that
         * itself contains | comes back as separate entries on reading.
         */
        fun fromDomain(model: ResumeModel): ResumeHistoryEntity {
            return ResumeHistoryEntity(
                resumeId = model.id,
                position = model.position,
                aboutMe = model.about,
                experienceType = model.experienceType.name,
                keySkills = model.skills.joinToString(separator = "|"),
                fromSalary = model.prediction?.first,
                toSalary = model.prediction?.second,
                recommendedSkills = model.recommendedSkills?.joinToString(separator = "|") ?: "",
                city = model.city,
                experience = JsonTypeConverters.fromWorkExperienceList(model.experience),
                education = JsonTypeConverters.fromEducationList(model.education),
                projects = JsonTypeConverters.fromProjectList(model.projects)
            )
        }
    }
}
