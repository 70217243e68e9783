/*
 * Builds the resume creation form as a Compose screen that reads one form state object from a view
 * model and sends every edit back through view model callbacks. CreateResumeScreen collects
 * formStateFillResume and draws the top-level fields, a skill search with removable chips, and
 * three repeatable sections: work experience, education and projects. Each section wraps per-item
 * forms in SectionCard, and those forms find their validation messages in the state's errors map
 * under ResumeField keys built from the item's index. Submitting calls viewModel.submit, and
 * resumeFillState is collected with callbacks so that a success result resets the fill state and
 * opens the resume details.
 */
package com.renlaren.moscow2025.presentation.screens.createResume

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.EducationGrades
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeField
import com.renlaren.moscow2025.domain.models.WorkExperience
import com.renlaren.moscow2025.presentation.components.standart.BigButton
import com.renlaren.moscow2025.presentation.components.standart.TBubble
import com.renlaren.moscow2025.presentation.components.standart.TTTextField
import com.renlaren.moscow2025.presentation.components.standart.TTTextFieldWithDropdown
import com.renlaren.moscow2025.presentation.components.standart.TTTextFieldWithSearch
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.theme.Shapes
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.toReadableText
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable
import org.koin.compose.viewmodel.koinViewModel

/**
 * The default view model comes from Koin as CreateResumeViewModel but is typed as
 * BaseCreateResumeViewModel, so a caller can pass another implementation along with its own title
 * and submit button text. goBack is invoked by the header arrow, and openResumeDetails receives
 * the string delivered on a successful submit.
 */
@Composable
fun ErrorCollectorScope.CreateResumeScreen(
    goBack: () -> Unit,
    openResumeDetails: (String) -> Unit,
    viewModel: BaseCreateResumeViewModel = koinViewModel<CreateResumeViewModel>(),
    title: String = "Новое резюме",
    submitButtonText: String = "Узнать свою ЗП"
) {

    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    // formState is kept as a State rather than delegated, so every formState.value read below
    // subscribes this composition to the latest snapshot. All fields are controlled: they display
    // only what the view model has published, and a keystroke shows up only after the view model
    // emits new state.
    val formState = viewModel.formStateFillResume.collectAsState()


    // The outer column does not scroll, so the header row stays put while the inner column below
    // scrolls the whole form as one block.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Paddings.large)
    ) {

        Spacer(modifier = Modifier.height(Paddings.large))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The details arrow drawable is rotated 180 degrees to point backwards, and tapping it
            // calls goBack without a ripple.
            Icon(
                painter = painterResource(R.drawable.ic_arr_details),
                contentDescription = "go back",
                modifier = Modifier
                    .rotate(180f)
                    .size(24.dp)
                    .noRippleClickable(goBack),
                tint = colors.onBackground
            )
            Text(
                text = title,
                style = typography.titleLarge,
                fontSize = 24.sp,
            )
            // An empty 24dp box mirrors the 24dp back icon, so SpaceBetween leaves the title
            // centred between two equal-width ends.
            Spacer(modifier = Modifier.size(24.dp))
        }

        // All form content sits in this column with one shared scroll state, so the sections and
        // the submit button scroll together.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(Paddings.large))

            // A key missing from the errors map gives null here, so a field with no entry gets no
            // error message.
            TTTextField(
                text = formState.value.position,
                onValueChange = viewModel::onPositionChange,
                hint = "Какая должность вас интересует?",
                errorMessage = formState.value.errors[ResumeField.Position]
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            TTTextField(
                text = formState.value.city,
                onValueChange = viewModel::onCityChange,
                hint = "Ваш город",
                errorMessage = formState.value.errors[ResumeField.City]
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            // The about field is multi-line with no line cap, unlike the per-item description
            // fields, which stop at 10 lines.
            TTTextField(
                text = formState.value.about,
                onValueChange = viewModel::onAboutChange,
                hint = "Расскажите о себе",
                errorMessage = formState.value.errors[ResumeField.About],
                singleLine = false,
                maxLines = Int.MAX_VALUE
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            // experience is nullable, and until the user picks an option the field shows an empty
            // string. Otherwise it shows the option's readable text.
            TTTextFieldWithDropdown(
                value = formState.value.experience?.toReadableText() ?: "",
                // The value is chosen only through the dropdown
                onValueChange = {},
                label = "Какой у вас опыт в данной сфере?",
                error = formState.value.errors[ResumeField.Experience],
                singleLine = false,
                maxLines = Int.MAX_VALUE,
                dropdownItems = viewModel.experienceOptions,
                onDropdownItemSelected = viewModel::onExperienceSelect,
                dropDownItem = { experience ->
                    Text(
                        text = experience.toReadableText(),
                        style = typography.labelLarge,
                        fontSize = 16.sp
                    )
                }
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            // The search query is read and written directly on viewModel.skillSearchQuery instead
            // of through a change method. Suggestions are collected from suggestedSkills starting
            // from emptyList, so the dropdown is empty until the flow first emits.
            TTTextFieldWithSearch(
                value = viewModel.skillSearchQuery.value,
                onValueChange = { viewModel.skillSearchQuery.value = it },
                label = "Ваши навыки",
                error = formState.value.errors[ResumeField.KeySkills],
                dropdownItems = viewModel.suggestedSkills.collectAsState(emptyList()).value,
                onDropdownItemSelected = viewModel::onAddSkill,
                dropDownItem = { skill -> Text(text = skill, style = typography.labelLarge, fontSize = 16.sp) },
                trailingIcon = { expanded ->
                    if (viewModel.skillSearchQuery.value.isNotBlank()) {
                        // The add action appears only while the query is not blank. Tapping it
                        // adds the typed text as a skill, so the user can add one that is not
                        // among the suggestions.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.noRippleClickable {
                                // This passes the current raw query, not a chosen suggestion, to
                                // the same onAddSkill used for dropdown picks.
                                viewModel.onAddSkill(viewModel.skillSearchQuery.value)
                            }
                        ) {
                            Text(
                                text = "Добавить",
                                style = typography.labelLarge,
                                fontSize = 12.sp,
                                color = colors.onPrimary
                            )
                            Spacer(modifier = Modifier.width(Paddings.verySmall))
                            Icon(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = colors.onPrimary
                            )
                            // The trailing spacer keeps the add action off the field's end edge.
                            Spacer(modifier = Modifier.width(Paddings.medium))
                        }
                    }
                }
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            // The chips wrap onto new lines when they exceed the width, with small spacing both
            // between chips and between rows.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                verticalArrangement = Arrangement.spacedBy(Paddings.small),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each chip removes its skill by value rather than by position, so the delete
                // callback stays correct even after the list is reordered.
                for (skill in formState.value.keySkills) {
                    TBubble(
                        text = skill,
                        onDelete = {
                            viewModel.onRemoveSkill(skill)
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(Paddings.large))

            // Every callback captures its item's index, and the view model addresses the work
            // experience entry by that position. Removing an entry shifts the indices of all later
            // entries.
            SectionCard(
                title = "Подробнее о вашем опыте работы:",
                content = {
                    formState.value.workExperience.forEachIndexed { index, workExp ->
                        WorkExperienceForm(
                            index = index,
                            workExp = workExp,
                            errors = formState.value.errors,
                            onPlaceChange = { viewModel.changeWorkExperiencePlace(index, it) },
                            onDescriptionChange = {
                                viewModel.changeWorkExperienceDescription(index, it)
                            },
                            onDurationChange = {
                                viewModel.changeWorkExperienceMonthDuration(index, it)
                            },
                            onRemove = { viewModel.removeExperience(index) }
                        )
                        Spacer(modifier = Modifier.height(Paddings.medium))
                    }

                    if (formState.value.workExperience.isEmpty()) {
                        EmptyStateText()
                        Spacer(modifier = Modifier.height(Paddings.medium))
                    }

                    AddItemButton(
                        text = "Добавить",
                        onClick = viewModel::addNewExperience,
                        containerColor = colors.onSecondary,
                        contentColor = colors.secondary
                    )
                }
            )

            Spacer(modifier = Modifier.height(Paddings.large))

            // Education items follow the same index-based pattern. The grade choices come from
            // viewModel.educationGradeOptions and are passed down to each item's dropdown.
            SectionCard(
                title = "Ваше образование:",
                content = {
                    formState.value.education.forEachIndexed { index, education ->
                        EducationForm(
                            index = index,
                            education = education,
                            errors = formState.value.errors,
                            grades = viewModel.educationGradeOptions,
                            onPlaceChange = { viewModel.changeEducationPlace(index, it) },
                            onGradeChange = { viewModel.changeEducationGrade(index, it) },
                            onSpecializationChange = {
                                viewModel.changeEducationSpecialization(index, it)
                            },
                            onDescriptionChange = {
                                viewModel.changeEducationDescription(index, it)
                            },
                            onRemove = { viewModel.removeEducation(index) }
                        )
                        Spacer(modifier = Modifier.height(Paddings.medium))
                    }

                    if (formState.value.education.isEmpty()) {
                        EmptyStateText()
                        Spacer(modifier = Modifier.height(Paddings.medium))
                    }

                    AddItemButton(
                        text = "Добавить",
                        onClick = viewModel::addNewEducation,
                        containerColor = colors.onSecondary,
                        contentColor = colors.secondary
                    )
                }
            )

            Spacer(modifier = Modifier.height(Paddings.large))

            // Projects use the same index-addressed callbacks and the same placeholder and
            // add-button layout as the other two sections.
            SectionCard(
                title = "Интересные проекты:",
                content = {
                    formState.value.projects.forEachIndexed { index, project ->
                        ProjectForm(
                            index = index,
                            project = project,
                            errors = formState.value.errors,
                            onNameChange = { viewModel.changeProjectName(index, it) },
                            onDescriptionChange = {
                                viewModel.changeProjectDescription(index, it)
                            },
                            onRemove = { viewModel.removeProject(index) }
                        )
                        Spacer(modifier = Modifier.height(Paddings.medium))
                    }

                    if (formState.value.projects.isEmpty()) {
                        EmptyStateText()
                        Spacer(modifier = Modifier.height(Paddings.medium))
                    }

                    AddItemButton(
                        text = "Добавить",
                        onClick = viewModel::addNewProject,
                        containerColor = colors.onSecondary,
                        contentColor = colors.secondary
                    )
                }
            )

            Spacer(modifier = Modifier.height(Paddings.large))

            // onSuccess receives the string that is both logged and handed to openResumeDetails.
            // The same collected state drives the loading indicator on the submit button below.
            val state by collectAsStateWithCallbacks(viewModel.resumeFillState,
                onSuccess = {
                    Log.d("CreateResumeScreen", it)
                    viewModel.resetFillState()
                    openResumeDetails(it)
                }
            )

            // While the collected fill state reports loading, the button shows its loading
            // indicator. In the success callback above, resetFillState runs before
            // openResumeDetails, so the success state is cleared before the screen navigates away.
            BigButton(onClick = viewModel::submit, text = submitButtonText, isLoading = state.isLoading)
            Spacer(modifier = Modifier.height(Paddings.large))
        }
    }
}

/**
 * The content lambda has ColumnScope as its receiver, so whatever the caller emits is stacked in
 * this padded column under a centred title. Every direct child is separated by Paddings.medium,
 * including the individual fields emitted by the per-item forms.
 */
@Composable
private fun SectionCard(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    val typography = MaterialTheme.typography
    Card {
        Column(
            modifier = Modifier.padding(Paddings.medium),
            verticalArrangement = Arrangement.spacedBy(Paddings.medium)
        ) {
            Text(
                text = title,
                style = typography.titleMedium,
                fontSize = 20.sp,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            content()
        }
    }
}

/**
 * This form has no container of its own. Its heading, three fields and delete button are emitted
 * straight into the enclosing SectionCard column and pick up its spacing. The heading is 1-based,
 * so index 0 shows "№1:". Error keys are built with the same index the screen passes in.
 */
@Composable
private fun WorkExperienceForm(
    index: Int,
    workExp: WorkExperience,
    errors: Map<ResumeField, String>,
    onPlaceChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onDurationChange: (String) -> Unit,
    onRemove: () -> Unit
) {
    val typography = MaterialTheme.typography
    Text(
        text = "№${index + 1}:",
        style = typography.labelLarge,
        fontSize = 18.sp
    )

    TTTextField(
        text = workExp.place,
        onValueChange = onPlaceChange,
        hint = "Место работы",
        errorMessage = errors[ResumeField.WorkExperiencePlace(index)],
    )

    TTTextField(
        text = workExp.description,
        onValueChange = onDescriptionChange,
        hint = "Расскажите подробнее",
        singleLine = false,
        maxLines = 10,
        errorMessage = errors[ResumeField.WorkExperienceDescription(index)],
    )

    // monthDuration is nullable and shown as text, with null displayed as an empty field. Edits
    // reach changeWorkExperienceMonthDuration as the raw string, so any parsing happens in the
    // view model.
    TTTextField(
        text = workExp.monthDuration?.toString() ?: "",
        onValueChange = onDurationChange,
        hint = "Продолжительность (в месяцах)",
        errorMessage = errors[ResumeField.WorkExperienceMonthDuration(index)],
    )

    DeleteItemButton(onClick = onRemove)
}

/**
 * Like the other item forms, this emits its fields directly into the caller's column. The only
 * choice-based field is the grade, picked from the grades list it is given.
 */
@Composable
private fun EducationForm(
    index: Int,
    education: Education,
    errors: Map<ResumeField, String>,
    grades: List<EducationGrades>,
    onPlaceChange: (String) -> Unit,
    onGradeChange: (EducationGrades) -> Unit,
    onSpecializationChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onRemove: () -> Unit
) {
    val typography = MaterialTheme.typography
    Text(
        text = "№${index + 1}:",
        style = typography.labelLarge,
        fontSize = 18.sp
    )

    TTTextField(
        text = education.place,
        onValueChange = onPlaceChange,
        hint = "Учебное заведение",
        errorMessage = errors[ResumeField.EducationPlace(index)],
    )

    // onValueChange is a no-op, so the grade can change only through onGradeChange when the user
    // selects a dropdown item. Its error is read under ResumeField.EducationGrade for this index.
    TTTextFieldWithDropdown(
        value = education.grade.toReadableText(),
        onValueChange = {},
        label = "Уровень образования",
        singleLine = false,
        maxLines = Int.MAX_VALUE,
        dropdownItems = grades,
        onDropdownItemSelected = onGradeChange,
        dropDownItem = { grade ->
            Text(
                text = grade.toReadableText(),
                style = typography.labelLarge,
                fontSize = 16.sp
            )
        },
        error = errors[ResumeField.EducationGrade(index)]
    )

    TTTextField(
        text = education.specialization,
        onValueChange = onSpecializationChange,
        hint = "Специализация",
        errorMessage = errors[ResumeField.EducationSpecialization(index)],
    )

    // The hint marks the education description as optional, but whether it is validated depends
    // only on what the view model puts in errors under EducationDescription.
    TTTextField(
        text = education.description,
        onValueChange = onDescriptionChange,
        hint = "Расскажите подробнее (опционально)",
        singleLine = false,
        maxLines = 10,
        errorMessage = errors[ResumeField.EducationDescription(index)],
    )

    DeleteItemButton(onClick = onRemove)
}

/**
 * Each project has just a name and a description, both addressed by index through the callbacks,
 * followed by the same full-width delete button used in the other item forms.
 */
@Composable
private fun ProjectForm(
    index: Int,
    project: Project,
    errors: Map<ResumeField, String>,
    onNameChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onRemove: () -> Unit
) {
    val typography = MaterialTheme.typography
    Text(
        text = "№${index + 1}:",
        style = typography.labelLarge,
        fontSize = 18.sp
    )

    TTTextField(
        text = project.name,
        onValueChange = onNameChange,
        hint = "Название проекта",
        errorMessage = errors[ResumeField.ProjectName(index)],
    )

    TTTextField(
        text = project.description,
        onValueChange = onDescriptionChange,
        hint = "Расскажите подробнее",
        singleLine = false,
        maxLines = 10,
        errorMessage = errors[ResumeField.ProjectDescription(index)],
    )

    DeleteItemButton(onClick = onRemove)
}

/**
 * The disabled colours repeat the enabled ones, so the button would look the same if it were
 * disabled. Callers here never disable it and pass onSecondary as the container colour and
 * secondary as the content colour.
 */
@Composable
private fun AddItemButton(
    text: String,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color
) {
    Button(
        onClick = onClick,
        shape = Shapes.smallRoundedBox,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor,
            disabledContentColor = contentColor
        ),
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
            fontSize = 18.sp
        )
    }
}

/**
 * The colours come from the theme's error container pair, so delete buttons stand apart from the
 * add buttons. As with AddItemButton, the disabled colours match the enabled ones.
 */
@Composable
private fun DeleteItemButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        shape = Shapes.smallRoundedBox,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonColors(
            containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
            disabledContainerColor = MaterialTheme.colorScheme.errorContainer,
            disabledContentColor = MaterialTheme.colorScheme.onErrorContainer
        ),
        content = { Text(text = "Удалить") }
    )
}

/**
 * Centred placeholder text shown inside a section whose item list is empty.
 */
@Composable
private fun EmptyStateText() {
    Text(
        text = "Пока ничего нет",
        style = MaterialTheme.typography.labelLarge,
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth()
    )
}
