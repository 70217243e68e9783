/*
 * Shows one resume in full, using a view model that Koin builds from the "id" navigation argument.
 * The entry composable folds the view model's resume state into three outcomes: nothing while
 * loading, an error placeholder whose button pops the back stack, or the resume content with an
 * edit button floating over it. The content composable puts a fixed header row above a scrolling
 * column of cards built by SectionContainer: the summary, then about text, skills, work history,
 * education and projects. Each list section falls back to a short placeholder text when its list
 * is empty, and list items are numbered from one. Work durations in months are turned into
 * years-and-months text by the private toMonthText extension.
 */
package com.renlaren.moscow2025.presentation.screens.resumeDetails

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.models.WorkExperience
import com.renlaren.moscow2025.presentation.components.standart.TBubble
import com.renlaren.moscow2025.presentation.navigation.AppDestination
import com.renlaren.moscow2025.presentation.navigation.navigate
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.utils.toReadableText
import com.renlaren.moscow2025.presentation.utils.toSalaryRangeString
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable
import com.renlaren.moscow2025.presentation.utils.ui.placeholders.ErrorPlaceholder
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point for the resume details route. The default view model reads the "id" string from the
 * back stack entry's arguments. A missing key and null arguments both give an empty string, so the
 * view model always receives a non-null id. The default runs only when no view model is passed, so
 * a caller can supply its own instance and skip the Koin lookup.
 */
@Composable
fun ErrorCollectorScope.ResumeDetailsScreen(
    navBackStackEntry: NavBackStackEntry,
    viewModel: ResumeDetailsViewModel = koinViewModel(
        parameters = { parametersOf(navBackStackEntry.arguments?.getString("id", "").orEmpty()) }
    )
) {
    // Only a successful state draws the resume. The loading branch is an empty lambda, so the
    // screen stays blank until data or an error arrives. The navController used in all three
    // branches comes from the surrounding scope, not from a parameter.
    viewModel.resumeState.FoldUIStateWithGlobalCallbacks(
        onSuccess = { resume ->
            Box {
                // Box stacks its children, so the content is drawn first and the edit button
                // declared after it sits on top. Back goes to the main route instead of popping
                // the stack. History receives the resume id in a Bundle under the same "id" key
                // this screen reads.
                ResumeDetailsContent(
                    resume = resume,
                    onBack = { navController.navigate(AppDestination.Main.route) },
                    onHistory = {
                        navController.navigate(
                            AppDestination.ResumeHistory.route,
                            Bundle().apply { putString("id", resume.id) }
                        )
                    }
                )
                // Pinned to the bottom centre of the Box, outside the scrolling column, so it
                // stays visible while sections scroll beneath it. It opens the edit route with the
                // same id Bundle.
                ExtendedFloatingActionButton(
                    text = { Text("Редактировать") },
                    icon = { Icon(Icons.Filled.Edit, contentDescription = "Edit") },
                    onClick = {
                        navController.navigate(
                            AppDestination.ResumeEdit.route,
                            Bundle().apply { putString("id", resume.id) }
                        )
                    },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = Paddings.large)
                )
            }
        },
        onLoading = {},
        onError = {
            ErrorPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.large),
                onHomeButtonClickCallback = { navController.popBackStack() }
            )
        }
    )
}

/**
 * Lays out an already loaded model. It keeps no state besides the scroll position and reports
 * header clicks through the two callbacks.
 */
@Composable
private fun ResumeDetailsContent(
    resume: ResumeModel,
    onBack: () -> Unit,
    onHistory: () -> Unit
) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme
    // Remembered across recompositions so the scroll offset is not reset each time the resume or
    // its prediction changes.
    val scrollState = rememberScrollState()

    // The outer column does not scroll, which keeps the header row fixed while only the inner
    // column below it scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(Paddings.large))

        // SpaceBetween pushes one icon to each edge. Because both icons are 24 dp wide, the title
        // lands in the middle of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reuses the details arrow drawable, turned 180 degrees so it faces the opposite way
            // from how it is drawn.
            Icon(
                painter = painterResource(R.drawable.ic_arr_details),
                contentDescription = "go back",
                modifier = Modifier
                    .size(24.dp)
                    .rotate(180f)
                    .noRippleClickable(onBack),
                tint = colors.onBackground
            )
            Text(
                text = "Детали резюме",
                style = typography.titleLarge,
                fontSize = 22.sp,
            )

            Icon(
                painter = painterResource(R.drawable.ic_history),
                contentDescription = "open history",
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable(onHistory),
                tint = colors.onBackground
            )
        }

        // fillMaxSize with verticalScroll lets the sections grow past the screen height and scroll
        // within the space left under the header.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(Paddings.large))

            // Summary card with no heading, because SectionContainer skips the heading for its
            // default blank title.
            SectionContainer {
                Text(
                    text = resume.position,
                    style = typography.titleLarge,
                    fontSize = 28.sp,
                )
                // A null prediction shows an 18 dp spinner in place of the salary range. Once the
                // model carries a prediction, the next recomposition replaces the spinner with the
                // formatted range.
                if (resume.prediction == null)
                    CircularProgressIndicator(modifier = Modifier.size(18.dp))
                else
                    Text(
                        text = resume.prediction.toSalaryRangeString(),
                        style = typography.titleMedium,
                        fontSize = 18.sp,
                    )
                Text(
                    text = resume.city,
                    style = typography.labelLarge,
                    color = colors.primary,
                )
                Text(
                    text = "Опыт: ${resume.experienceType.toReadableText()}",
                    style = typography.labelMedium,
                )
            }

            Spacer(modifier = Modifier.height(Paddings.large))

            SectionContainer(title = "О себе") {
                // takeIf passes only text with at least one non-whitespace character, so null, ""
                // and "   " all show the fallback line.
                Text(
                    text = resume.about.takeIf { !it.isNullOrBlank() }
                        ?: "Описание отсутствует",
                    style = typography.bodyLarge,
                    fontSize = 16.sp,
                )
            }

            Spacer(modifier = Modifier.height(Paddings.medium))

            SectionContainer(title = "Ключевые навыки") {
                // With no skills the whole else branch is skipped, so recommended skills are
                // hidden too, even when the model has some.
                if (resume.skills.isEmpty()) {
                    Text(
                        text = "Навыки не указаны",
                        style = typography.bodyMedium,
                    )
                } else {
                    // FlowRow wraps the skill bubbles onto new lines, with a small gap both
                    // between bubbles and between lines.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                        verticalArrangement = Arrangement.spacedBy(Paddings.small)
                    ) {
                        resume.skills.forEach {
                            TBubble(text = it)
                        }
                    }
                    // Blank entries are dropped, and an empty result becomes null, so the nested
                    // card appears only when at least one real entry remains. For example, ["", "
                    // ", "Kotlin"] shows one bubble, while null or ["", " "] shows nothing. The
                    // nested card uses primary container colours to stand out inside the skills
                    // card.
                    resume.recommendedSkills
                        ?.filter { it.isNotBlank() }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { recommendations ->
                            SectionContainer(
                                title = "Рекомендуем изучить",
                                colors = CardDefaults.cardColors(
                                    containerColor = colors.primaryContainer,
                                    contentColor = colors.onPrimaryContainer
                                )
                            ) {
                                FlowRow(
                                    horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                                    verticalArrangement = Arrangement.spacedBy(Paddings.small)
                                ) {
                                    recommendations.forEach {
                                        TBubble(text = it)
                                    }
                                }
                            }
                        }
                }
            }

            Spacer(modifier = Modifier.height(Paddings.medium))

            SectionContainer(title = "Опыт работы") {
                if (resume.experience.isEmpty()) {
                    Text(
                        text = "Опыт не указан",
                        style = typography.bodyMedium
                    )
                } else {
                    // Each item gets its zero-based index, which the card shows as a one-based
                    // number. The spacer goes only between items, so three items get two spacers.
                    // The section column already spaces children by Paddings.small, so two
                    // neighbouring cards end up three small paddings apart: gap, spacer, gap.
                    resume.experience.forEachIndexed { index, workExperience ->
                        WorkExperienceCard(index, workExperience)
                        if (index != resume.experience.lastIndex) {
                            Spacer(modifier = Modifier.height(Paddings.small))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(Paddings.medium))

            SectionContainer(title = "Образование") {
                if (resume.education.isEmpty()) {
                    Text(
                        text = "Не указано",
                        style = typography.bodyMedium
                    )
                } else {
                    // Same pattern as work experience: the zero-based index feeds the numbered
                    // label, and the extra spacer goes only between entries.
                    resume.education.forEachIndexed { index, education ->
                        EducationCard(index, education)
                        if (index != resume.education.lastIndex) {
                            Spacer(modifier = Modifier.height(Paddings.small))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(Paddings.medium))

            SectionContainer(title = "Проекты") {
                if (resume.projects.isEmpty()) {
                    Text(
                        text = "Проекты не указаны",
                        style = typography.bodyMedium
                    )
                } else {
                    // Same numbering and between-item spacing as the two sections above.
                    resume.projects.forEachIndexed { index, project ->
                        ProjectCard(index, project)
                        if (index != resume.projects.lastIndex) {
                            Spacer(modifier = Modifier.height(Paddings.small))
                        }
                    }
                }
            }

            // Leaves room below the content for the floating action button
            Spacer(modifier = Modifier.height(Paddings.large * 4.5f))
        }
    }
}

/**
 * Shared card wrapper for every section. It uses the theme's medium shape and stacks content in a
 * padded column with small spacing between children. The title defaults to empty, which allows
 * untitled cards. Colours default to the standard card colours unless a caller, such as the
 * recommendations card, overrides them.
 */
@Composable
private fun SectionContainer(
    modifier: Modifier = Modifier,
    title: String = "",
    colors: CardColors = CardDefaults.cardColors(),
    content: @Composable (ColumnScope.() -> Unit)
) {
    val typography = MaterialTheme.typography
    // fillMaxWidth is chained after the caller's modifier, so the card is full width whatever
    // modifier is passed in.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = colors,
        shape = MaterialTheme.shapes.medium,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium),
            verticalArrangement = Arrangement.spacedBy(Paddings.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank title, including the default "", draws no heading, so content starts right
            // at the card's top padding.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    style = typography.titleMedium,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Content runs in ColumnScope, so its children are placed by this column's spacedBy
            // arrangement.
            content()
        }
    }
}

/**
 * Renders one job. The index is zero-based, so adding one labels the first entry №1.
 */
@Composable
private fun WorkExperienceCard(index: Int, workExperience: WorkExperience) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme

    Column(
        verticalArrangement = Arrangement.spacedBy(Paddings.small),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Место №${index + 1}",
            style = typography.labelLarge,
            color = colors.primary,
        )

        Text(
            text = workExperience.place,
            style = typography.titleMedium
        )

        Text(
            text = workExperience.description,
            style = typography.bodyMedium
        )

        // monthDuration goes through toMonthText, so a missing value reads as not specified and
        // long durations are split into years and months.
        Text(
            text = "Длительность: ${workExperience.monthDuration.toMonthText()}",
            style = typography.bodyMedium,
        )
    }
}

/**
 * Renders one education entry with the same one-based numbering. The grade goes through
 * toReadableText, while specialization and description are printed as they are.
 */
@Composable
private fun EducationCard(index: Int, education: Education) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme

    Column(
        verticalArrangement = Arrangement.spacedBy(Paddings.small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Учебное место №${index + 1}",
            style = typography.labelLarge,
            color = colors.primary
        )
        Text(
            text = education.place,
            style = typography.titleMedium
        )

        Text(
            text = "Ступень: ${education.grade.toReadableText()}",
            style = typography.bodyMedium
        )

        Text(
            text = "Специализация: ${education.specialization}",
            style = typography.bodyMedium
        )

        Text(
            text = education.description,
            style = typography.bodyMedium
        )
    }
}

/**
 * Project entry showing only its number, name and description, numbered from one like the other
 * cards.
 */
@Composable
private fun ProjectCard(index: Int, project: Project) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme

    Column(
        verticalArrangement = Arrangement.spacedBy(Paddings.small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Проект №${index + 1}",
            style = typography.labelLarge,
            color = colors.primary
        )
        Text(
            text = project.name,
            style = typography.titleMedium
        )

        Text(
            text = project.description,
            style = typography.bodyMedium
        )
    }
}

/**
 * Formats a month count. Null gives the not-specified text, values under 12 stay in months, and
 * larger values are split by integer division and remainder. For example, 7 gives "7 мес.", 24
 * gives "2 г." because the remainder is zero, and 30 gives "2 г. 6 мес.". Zero and negative counts
 * fall into the under-12 branch, so 0 prints "0 мес.".
 */
private fun Int?.toMonthText(): String {
    return when {
        this == null -> "Не указано"
        this < 12 -> "$this мес."
        else -> {
            val years = this / 12
            val months = this % 12
            if (months == 0) "$years г." else "$years г. $months мес."
        }
    }
}
