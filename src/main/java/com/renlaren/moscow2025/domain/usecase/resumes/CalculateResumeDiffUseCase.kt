/*
 * Compares two resume snapshots field by field and builds a ResumeDiff of changed-field labels
 * plus readable change entries. Changed scalar fields produce "old -> new" text, except the about
 * text, which shows only its new value. Skills, experience, education and projects are compared as
 * sets, so additions and removals are reported separately. A null previous snapshot yields an
 * empty diff. The private ExperienceType mapping supplies the text for experience-level changes.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.ResumeModel

class CalculateResumeDiffUseCase {

    /**
     * invoke is declared without operator, so it must be called by name rather than as
     * useCase(previous, current).
     */
    fun invoke(previous: ResumeModel?, current: ResumeModel): ResumeDiff {
        // With no baseline there is nothing to compare, so the first version gives empty lists
        // instead of listing every field as new.
        if (previous == null) return ResumeDiff(emptyList(), emptyList())

        // changedFields gets one label per differing field, in the fixed order of the checks
        // below. changes may get zero, one or two entries for each changed list.
        val changedFields = mutableListOf<String>()
        val changes = mutableListOf<ChangeModel>()

        // Сравниваем основные поля
        if (previous.position != current.position) {
            changedFields.add("должность")
            changes.add(ChangeModel("Должность", "${previous.position}  ->\n${current.position}"))
        }

        if (previous.about != current.about) {
            changedFields.add("описание")
            changes.add(ChangeModel("Новое описание", current.about))
        }

        if (previous.skills != current.skills) {
            changedFields.add("навыки")

            // Set difference ignores order and duplicates. For example, skills [a, b] becoming [b,
            // a] adds "навыки" to changedFields but creates no change entry.
            val addedSkills = current.skills.toSet() - previous.skills.toSet()
            if (addedSkills.isNotEmpty()) changes.add(ChangeModel("Добавлены навыки", addedSkills.joinToString("\n")))

            val removedSkills = previous.skills.toSet() - current.skills.toSet()
            if (removedSkills.isNotEmpty()) changes.add(ChangeModel("Удалены навыки", removedSkills.joinToString("\n")))
        }

        if (previous.city != current.city) {
            changedFields.add("город")
            changes.add(ChangeModel("Город", "${previous.city}  ->\n${current.city}"))
        }

        if (previous.experienceType != current.experienceType) {
            changedFields.add("опыт")
            changes.add(ChangeModel("Опыт", "${previous.experienceType.toReadable()}  ->\n${current.experienceType.toReadable()}"))
        }

        // Сравниваем списки опыта, образования и проектов
        if (previous.experience != current.experience) {
            changedFields.add("опыт работы")

            // Найдем добавленные элементы
            val addedExperience = current.experience.toSet() - previous.experience.toSet()
            if (addedExperience.isNotEmpty()) {
                changes.add(ChangeModel("Добавлен опыт", addedExperience.joinToString("\n") { it.place }))
            }

            // Найдем удаленные элементы
            val removedExperience = previous.experience.toSet() - current.experience.toSet()
            if (removedExperience.isNotEmpty()) {
                changes.add(ChangeModel("Удален опыт", removedExperience.joinToString("\n") { it.place }))
            }

        }

        if (previous.education != current.education) {
            changedFields.add("образование")

            // Найдем добавленные элементы
            val addedEducation = current.education.toSet() - previous.education.toSet()
            if (addedEducation.isNotEmpty()) changes.add(ChangeModel("Добавлено образование", addedEducation.joinToString("\n") { it.place }))

            val removedEducation = previous.education.toSet() - current.education.toSet()
            if (removedEducation.isNotEmpty()) changes.add(ChangeModel("Удалено образование", removedEducation.joinToString("\n") { it.place }))

        }

        if (previous.projects != current.projects) {
            changedFields.add("проекты")

            val addedProjects = current.projects.toSet() - previous.projects.toSet()
            // Projects are listed by name, while experience and education entries are listed by
            // place.
            if (addedProjects.isNotEmpty()) changes.add(ChangeModel("Добавлен проект", (addedProjects.joinToString("\n") { it.name })))

            val removedProjects = previous.projects.toSet() - current.projects.toSet()
            if (removedProjects.isNotEmpty()) changes.add(ChangeModel("Удален проект", removedProjects.joinToString("\n") { it.name }))

        }

        return ResumeDiff(
            changedFields = changedFields,
            changes = changes
        )
    }
}

/**
 * With no else branch, this when must cover every ExperienceType, so a new value has to be mapped
 * here before the code compiles.
 */
private fun ExperienceType.toReadable(): String {
    return when(this) {
        ExperienceType.NoExperience -> "Нет опыта"
        ExperienceType.Between1And3 -> "1-3 года"
        ExperienceType.Between3And6 -> "3-6 лет"
        ExperienceType.MoreThan6 -> "Более 6 лет"
    }
}
