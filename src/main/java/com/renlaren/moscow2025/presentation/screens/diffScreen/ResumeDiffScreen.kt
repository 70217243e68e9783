/*
 * Compares two versions of a resume that arrive as JSON strings in the navigation arguments
 * "first_version" and "second_version". Both are decoded with Gson into ResumeModel, and a plain
 * message is shown if either is null. Otherwise it works out a salary difference string, set
 * differences of skills and list differences of experience, education and projects. It then lays
 * them out in cards under a fixed header, with a scrolling body. Each card shows the older value
 * struck through next to the newer one, or "added" and "removed" groups, built by the private
 * composables further down.
 */
package com.renlaren.moscow2025.presentation.screens.diffScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.models.WorkExperience
import com.renlaren.moscow2025.presentation.components.standart.TBubble
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.toReadableText
import com.renlaren.moscow2025.presentation.utils.toSalaryRangeString
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable
import kotlin.math.abs

/**
 * Declared on ErrorCollectorScope, so the default onBack can pop the back stack of the
 * navController reached through that receiver.
 */
@Composable
fun ErrorCollectorScope.ResumeDiffScreen(
    navBackStackEntry: NavBackStackEntry,
    onBack: () ->
    Unit = { navController.popBackStack() },
) {
    // One Gson instance is kept across recompositions and shared by both decodes below.
    val gson = remember { Gson() }
    // Keyed on the raw argument string, so the JSON is parsed again only when that argument
    // changes, not on every recomposition. A missing argument yields null.
    val first = remember(navBackStackEntry.arguments?.getString("first_version")) {
        navBackStackEntry.arguments?.getString("first_version")?.let {
            gson.fromJson(
                it, ResumeModel::class.java
            )
        }
    }
    val second = remember(navBackStackEntry.arguments?.getString("second_version")) {
        navBackStackEntry.arguments?.getString("second_version")?.let {
            gson.fromJson(
                it, ResumeModel::class.java
            )
        }
    }

    // Returning here skips every later remember call and the whole layout. Past this point the
    // compiler treats first and second as non-null.
    if (first == null || second == null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Paddings.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text("Не удалось загрузить данные для сравнения")
        }
        return
    }

    val scrollState = rememberScrollState()

    // Keyed on the decoded objects. Because those come from remember, this and the differences
    // below are recomputed only when a version is decoded again.
    val salaryDiff = remember(first, second) {
        calculateSalaryDiff(first.prediction, second.prediction)
    }

    // Skills are compared as sets, so order and duplicates are ignored. For example, [Kotlin,
    // Java] against [Kotlin, Compose] gives added {Compose} and removed {Java}.
    val addedSkills = remember(first, second) { second.skills.toSet() - first.skills.toSet() }
    val removedSkills = remember(first, second) { first.skills.toSet() - second.skills.toSet() }

    // List minus removes every occurrence of any element the other list contains, judged by the
    // element's equals. An entry duplicated in one version therefore never shows as added. With
    // field-wise equality, an edited entry appears once as removed and once as added.
    val addedExperience = remember(first, second) { second.experience - first.experience }
    val removedExperience = remember(first, second) { first.experience - second.experience }

    val addedEducation = remember(first, second) { second.education - first.education }
    val removedEducation = remember(first, second) { first.education - second.education }

    val addedProjects = remember(first, second) { second.projects - first.projects }
    val removedProjects = remember(first, second) { first.projects - second.projects }

    // Only the inner Column scrolls. The header row stays in place above it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(Paddings.large))
        // SpaceBetween puts the back icon and title at the edges. The 24.dp spacer at the end
        // matches the icon's size, so the title sits in the middle.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The details arrow is turned 180 degrees to point back. A tap calls onBack without a
            // ripple.
            Icon(
                painter = painterResource(R.drawable.ic_arr_details),
                contentDescription = "go back",
                modifier = Modifier
                    .size(24.dp)
                    .rotate(180f)
                    .noRippleClickable(onBack),
                tint = MaterialTheme.colorScheme.onBackground,
            )
            Text(
                text = "Сравнение версий",
                fontSize = 22.sp,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.size(24.dp))
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(Paddings.medium))
            // The salary card uses primaryContainer colours directly instead of SectionContainer,
            // which would give it the default card colours.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.medium),
                    verticalArrangement = Arrangement.spacedBy(Paddings.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Разница в зарплате",
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = salaryDiff,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }

            Spacer(modifier = Modifier.height(Paddings.large))
            // No title is passed, so the card starts straight with the rows.
            SectionContainer {
                DiffValueRow(
                    title = "Должность",
                    previous = first.position,
                    current = second.position,
                )
                DiffValueRow(
                    title = "Город",
                    previous = first.city,
                    current = second.city,
                )
                // Values are compared after formatting to text. Two different values that format
                // to the same string count as unchanged in DiffValueRow.
                DiffValueRow(
                    title = "Опыт",
                    previous = first.experienceType.toReadableText(),
                    current = second.experienceType.toReadableText(),
                )
                DiffValueRow(
                    title = "Прогноз зарплаты",
                    previous = first.prediction.toSalaryRangeString(),
                    current = second.prediction.toSalaryRangeString(),
                )
            }

            Spacer(modifier = Modifier.height(Paddings.medium))
            SectionContainer(
                title = "О себе",
            ) {
                // The placeholder is substituted before comparing. If both texts are blank, they
                // compare equal and the block reports no change.
                DiffTextBlock(
                    previous = first.about.ifBlank { "Описание отсутствует" },
                    current = second.about.ifBlank { "Описание отсутствует" },
                )
            }

            Spacer(modifier = Modifier.height(Paddings.medium))
            SectionContainer(
                title = "Ключевые навыки",
            ) {
                SkillsDiffBlock(
                    addedSkills = addedSkills,
                    removedSkills = removedSkills,
                )
            }

            Spacer(modifier = Modifier.height(Paddings.medium))
            SectionContainer(
                title = "Опыт работы",
            ) {
                WorkExperienceDiffBlock(
                    added = addedExperience, removed = removedExperience
                )
            }

            Spacer(modifier = Modifier.height(Paddings.medium))
            SectionContainer(
                title = "Образование",
            ) {
                EducationDiffBlock(
                    added = addedEducation, removed = removedEducation
                )
            }

            Spacer(modifier = Modifier.height(Paddings.medium))
            SectionContainer(
                title = "Проекты",
            ) {
                ProjectDiffBlock(
                    added = addedProjects, removed = removedProjects
                )
            }

            // Leaves extra room below the last section at the end of the scroll.
            Spacer(modifier = Modifier.height(Paddings.large * 3))
        }
    }
}

/**
 * Wraps a section in a full-width card with medium padding and small vertical spacing between
 * children. The bold title is drawn only when it is not blank, so the default empty string gives a
 * card without a heading.
 */
@Composable
private fun SectionContainer(
    modifier: Modifier = Modifier,
    title: String = "",
    colors: CardColors = CardDefaults.cardColors(),
    content: @Composable ColumnScope.() -> Unit,
) {
    val typography = MaterialTheme.typography

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = colors,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium),
            verticalArrangement = Arrangement.spacedBy(Paddings.small),
            horizontalAlignment = Alignment.Start,
        ) {
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    style = typography.titleMedium,
                )
            }
            content()
        }
    }
}

/**
 * Shows one labelled value. When previous and current differ, as exact strings, the old value is
 * shown struck through and dimmed, with the new one in bold beneath it. For example, "Москва" to
 * "Казань" shows both. Identical values show only the current one, in medium weight.
 */
@Composable
private fun DiffValueRow(
    title: String, previous: String, current: String
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme
    val changed = previous != current

    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title, style = typography.labelLarge, color = colorScheme.primary
        )
        if (changed) {
            Text(
                text = previous,
                style = typography.bodyMedium.copy(textDecoration = TextDecoration.LineThrough),
                color = colorScheme.onSurfaceVariant,
            )
        }
        Text(
            text = current,
            fontWeight = if (changed) FontWeight.Bold else FontWeight.Medium,
            style = typography.bodyLarge,
        )
    }
}

/**
 * Unlike DiffValueRow, an unchanged text is not repeated. Only a "no changes" line is shown. A
 * changed text shows the old version struck through above the new one in bold.
 */
@Composable
private fun DiffTextBlock(
    previous: String, current: String
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme
    val changed = previous != current

    if (changed) {
        Text(
            text = previous,
            style = typography.bodyMedium.copy(textDecoration = TextDecoration.LineThrough),
            color = colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = current,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            style = typography.bodyLarge,
        )
    } else {
        Text(
            text = "Без изменений",
            style = typography.bodyMedium,
        )
    }
}

/**
 * The opt-in is needed for FlowRow, which wraps chips onto new lines. Added and removed skills use
 * the same TBubble chip and are told apart only by their group headings.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SkillsDiffBlock(
    addedSkills: Set<String>,
    removedSkills: Set<String>,
) {
    val typography = MaterialTheme.typography

    // With nothing added or removed, a single "no changes" line is shown and neither group is
    // drawn.
    if (addedSkills.isEmpty() && removedSkills.isEmpty()) {
        Text(
            text = "Без изменений",
            style = typography.bodyMedium,
        )
        return
    }

    if (addedSkills.isNotEmpty()) {
        Text(
            text = "Добавлено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
            verticalArrangement = Arrangement.spacedBy(Paddings.small),
        ) {
            addedSkills.forEach { TBubble(text = it) }
        }
    }

    if (removedSkills.isNotEmpty()) {
        // This spacer separates the removed group from the added chips above it. It is emitted
        // even when the added group is empty.
        Spacer(modifier = Modifier.height(Paddings.small))
        Text(
            text = "Удалено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
            verticalArrangement = Arrangement.spacedBy(Paddings.small),
        ) {
            removedSkills.forEach {
                TBubble(
                    text = it
                )
            }
        }
    }
}

/**
 * Its nodes are emitted straight into the enclosing section Column, so they get that Column's
 * spacing as well as the spacers here. The added entries come first, then the removed ones, each
 * group under its own heading.
 */
@Composable
private fun WorkExperienceDiffBlock(
    added: List<WorkExperience>, removed: List<WorkExperience>
) {
    val typography = MaterialTheme.typography

    if (added.isEmpty() && removed.isEmpty()) {
        Text(
            text = "Изменений нет",
            style = typography.bodyMedium,
        )
        return
    }

    if (added.isNotEmpty()) {
        Text(
            text = "Добавлено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        added.forEachIndexed { index, value ->
            WorkExperienceCard(
                index = index, workExperience = value
            )
            // A spacer follows every added card except the last one, and even that one gets a
            // spacer when a removed group follows. For example, two added and none removed puts a
            // spacer only after the first card.
            if (!(index == added.lastIndex && removed.isEmpty())) {
                Spacer(modifier = Modifier.height(Paddings.small))
            }
        }
    }

    if (removed.isNotEmpty()) {
        Text(
            text = "Удалено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        // Indices restart at 0 for this group, so numbering counts positions within each diff
        // group, not within the resume.
        removed.forEachIndexed { index, value ->
            WorkExperienceCard(
                index = index,
                workExperience = value,
                isRemoved = true,
            )
            // No spacer after the final removed card, since nothing follows it in this block.
            if (index != removed.lastIndex) {
                Spacer(modifier = Modifier.height(Paddings.small))
            }
        }
    }
}

/**
 * Follows the same layout and spacer rules as WorkExperienceDiffBlock, with education entries and
 * EducationCard.
 */
@Composable
private fun EducationDiffBlock(
    added: List<Education>, removed: List<Education>
) {
    val typography = MaterialTheme.typography

    if (added.isEmpty() && removed.isEmpty()) {
        Text(
            text = "Изменений нет",
            style = typography.bodyMedium,
        )
        return
    }

    if (added.isNotEmpty()) {
        Text(
            text = "Добавлено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        added.forEachIndexed { index, value ->
            EducationCard(
                index = index, education = value
            )
            if (!(index == added.lastIndex && removed.isEmpty())) {
                Spacer(modifier = Modifier.height(Paddings.small))
            }
        }
    }

    if (removed.isNotEmpty()) {
        Text(
            text = "Удалено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        removed.forEachIndexed { index, value ->
            EducationCard(
                index = index,
                education = value,
                isRemoved = true,
            )
            if (index != removed.lastIndex) {
                Spacer(modifier = Modifier.height(Paddings.small))
            }
        }
    }
}

/**
 * Follows the same layout and spacer rules as WorkExperienceDiffBlock, with projects and
 * ProjectCard.
 */
@Composable
private fun ProjectDiffBlock(
    added: List<Project>, removed: List<Project>
) {
    val typography = MaterialTheme.typography

    if (added.isEmpty() && removed.isEmpty()) {
        Text(
            text = "Изменений нет",
            style = typography.bodyMedium,
        )
        return
    }

    if (added.isNotEmpty()) {
        Text(
            text = "Добавлено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        added.forEachIndexed { index, value ->
            ProjectCard(
                index = index, project = value
            )
            if (!(index == added.lastIndex && removed.isEmpty())) {
                Spacer(modifier = Modifier.height(Paddings.small))
            }
        }
    }

    if (removed.isNotEmpty()) {
        Text(
            text = "Удалено",
            fontWeight = FontWeight.Bold,
            style = typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        removed.forEachIndexed { index, value ->
            ProjectCard(
                index = index,
                project = value,
                isRemoved = true,
            )
            if (index != removed.lastIndex) {
                Spacer(modifier = Modifier.height(Paddings.small))
            }
        }
    }
}

/**
 * Shows one work entry with a one-based number, so index 0 becomes "№1". When isRemoved is set,
 * the heading takes the error colour and the value texts are struck through and dimmed. Otherwise
 * the heading uses the primary colour and the values are plain onSurface.
 */
@Composable
private fun WorkExperienceCard(
    index: Int, workExperience: WorkExperience, isRemoved: Boolean = false
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme
    val textDecoration = if (isRemoved) TextDecoration.LineThrough else TextDecoration.None
    val valueColor = if (isRemoved) colorScheme.onSurfaceVariant else colorScheme.onSurface

    Column(
        verticalArrangement = Arrangement.spacedBy(Paddings.small)
    ) {
        Text(
            text = "Место №${index + 1}",
            style = typography.labelLarge,
            color = if (isRemoved) colorScheme.error else colorScheme.primary,
        )
        Text(
            text = workExperience.place,
            style = typography.titleMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
        Text(
            text = workExperience.description,
            style = typography.bodyMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
        // The duration is formatted by toMonthText, which also handles a null month count.
        Text(
            text = "Длительность: ${toMonthText(workExperience.monthDuration)}",
            style = typography.bodyMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
    }
}

/**
 * Same styling rules as WorkExperienceCard, showing place, grade, specialization and description
 * of an education entry.
 */
@Composable
private fun EducationCard(
    index: Int, education: Education, isRemoved: Boolean = false
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme
    val textDecoration = if (isRemoved) TextDecoration.LineThrough else TextDecoration.None
    val valueColor = if (isRemoved) colorScheme.onSurfaceVariant else colorScheme.onSurface

    Column(
        verticalArrangement = Arrangement.spacedBy(Paddings.small)
    ) {
        Text(
            text = "Учебное место №${index + 1}",
            style = typography.labelLarge,
            color = if (isRemoved) colorScheme.error else colorScheme.primary,
        )
        Text(
            text = education.place,
            style = typography.titleMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
        // The grade is turned into text by the toReadableText overload for its type.
        Text(
            text = "Ступень: ${education.grade.toReadableText()}",
            style = typography.bodyMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
        Text(
            text = "Специализация: ${education.specialization}",
            style = typography.bodyMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
        Text(
            text = education.description,
            style = typography.bodyMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
    }
}

/**
 * Same styling rules as WorkExperienceCard, showing a project's name and description.
 */
@Composable
private fun ProjectCard(
    index: Int, project: Project, isRemoved: Boolean = false
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme
    val textDecoration = if (isRemoved) TextDecoration.LineThrough else TextDecoration.None
    val valueColor = if (isRemoved) colorScheme.onSurfaceVariant else colorScheme.onSurface

    Column(
        verticalArrangement = Arrangement.spacedBy(Paddings.small)
    ) {
        Text(
            text = "Проект №${index + 1}",
            style = typography.labelLarge,
            color = if (isRemoved) colorScheme.error else colorScheme.primary,
        )
        Text(
            text = project.name,
            style = typography.titleMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
        Text(
            text = project.description,
            style = typography.bodyMedium.copy(textDecoration = textDecoration),
            color = valueColor,
        )
    }
}

/**
 * Turns a month count into years and months. Null gives "Не указано". Any value below 12,
 * including zero, stays in months, so 5 gives "5 мес.".
 */
private fun toMonthText(month: Int?): String {
    if (month == null) return "Не указано"
    if (month < 12) return "$month мес."

    // Integer division splits the count. 24 gives "2 г.", and 30 gives 2 years and 6 months, "2 г.
    // 6 мес.".
    val years = month / 12
    val months = month % 12
    return if (months == 0) {
        "$years г."
    } else {
        "$years г. $months мес."
    }
}

// Difference of the average predicted salaries, rounded down to whole thousands
private fun calculateSalaryDiff(prev: Pair<Float?, Float?>?, current: Pair<Float?, Float?>?): String {
    // Null bounds are skipped, so the average is null only when both bounds or the whole
    // prediction are null. For example (100000, 150000) averages to 125000.0.
    val prevAvg = prev?.let { averageOrNull(listOfNotNull(it.first, it.second)) }
    val currentAvg = current?.let { averageOrNull(listOfNotNull(it.first, it.second)) }

    // "н/д" is returned when either average is missing, so a prediction with no bounds in one
    // version hides the difference entirely.
    return if (prevAvg != null && currentAvg != null) {
        val diff = currentAvg - prevAvg
        // A difference of exactly zero gets "+", so equal averages print "+0₽".
        val prefix = if (diff >= 0) "+" else "-"
        "$prefix${abs(diff).toInt() / 1000 * 1000}₽"
    } else {
        "н/д"
    }
}

/**
 * Returns null for an empty list instead of an average, so callers can tell "no bounds" apart from
 * a real value. A one-element list averages to that element, for example [90000.0] gives 90000.0.
 */
private fun averageOrNull(list: List<Float>): Double? {
    if (list.isEmpty()) return null
    return list.average()
}
