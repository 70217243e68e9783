/*
 * Maps domain enums and an optional salary range to Russian display strings. Each function is a
 * pure mapping with no shared state, so they can be called from any composable.
 */
package com.renlaren.moscow2025.presentation.utils

import com.renlaren.moscow2025.domain.models.EducationGrades
import com.renlaren.moscow2025.domain.models.ExperienceType
import kotlin.math.roundToInt

// ---------------------------------------------
// Этот файл нужен для преобразования enum в сроку (в словах на русском)
// ---------------------------------------------

fun ExperienceType.toReadableText(): String = when(this) {
    ExperienceType.NoExperience ->"Нет опыта"
    ExperienceType.Between1And3 -> "1-3 года"
    ExperienceType.Between3And6 -> "3-6 лет"
    ExperienceType.MoreThan6 -> "Более 6 лет"
}

/**
 * The when has no else branch, so adding a constant to either enum stops this file compiling until
 * a label is added.
 */
fun EducationGrades.toReadableText(): String = when(this) {
    EducationGrades.BasicGeneralEducation -> "Базовое общее"
    EducationGrades.SecondaryGeneralEducation -> "Среднее общее"
    EducationGrades.SecondaryProfessionalEducation -> "Среднее профессиональное"
    EducationGrades.Bachelor -> "Бакалавр"
    EducationGrades.Specialist -> "Специалист"
    EducationGrades.Master -> "Магистр"
    EducationGrades.PostgraduateStudies -> "Аспирантура"
    EducationGrades.Other -> "Другое"
}

/**
 * A null pair means the range is still loading. Otherwise each present bound is rounded with
 * roundToInt. For example, (49999.6, null) gives "от 50000₽", and a pair with both bounds null
 * gives "н/д".
 */
fun Pair<Float?, Float?>?.toSalaryRangeString(): String {
    val first = (this?.first)
    val second = (this?.second)
    return when {
        (this == null) -> "Загрузка..."
        (first != null && second != null) -> "${first.roundToInt()}₽ - ${second.roundToInt()}₽"
        (first != null) -> "от ${first.roundToInt()}₽"
        (second != null) -> "до ${second.roundToInt()}₽"
        else -> "н/д"
    }
}
