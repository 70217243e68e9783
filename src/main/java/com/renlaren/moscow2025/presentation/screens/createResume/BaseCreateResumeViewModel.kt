/*
 * Holds the editable state of a resume form and turns it into a submitted resume. Every field or
 * list edit replaces the value of one MutableStateFlow of ResumeFormState and drops the error
 * entry for the field it touched, so the screen re-renders from formStateFillResume. Skill
 * suggestions come from a flow driven by the Compose text state skillSearchQuery. prefill may load
 * an existing resume once before editing begins. submit then validates the current form and either
 * writes the errors back into the same state or sends a ResumeCreationModel and reports progress
 * through resumeFillState.
 */
package com.renlaren.moscow2025.presentation.screens.createResume

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.renlaren.moscow2025.domain.models.Education
import com.renlaren.moscow2025.domain.models.EducationGrades
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeCreationModel
import com.renlaren.moscow2025.domain.models.ResumeField
import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.models.WorkExperience
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.PostResumeUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.SuggestSkillsUseCase
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The class is declared open, so subclasses can extend it. All three use cases arrive through the
 * constructor.
 */
open class BaseCreateResumeViewModel(
    private val suggestSkillsUseCase: SuggestSkillsUseCase,
    private val validateDataUseCase: ValidateFieldsUseCase,
    private val postResumeUseCase: PostResumeUseCase
): BaseViewModel(){

    /**
     * Set by the first prefill call. It turns later prefill calls into no-ops and decides the flag
     * that submit passes to postResumeUseCase.
     */
    private var prefilled = false
    /**
     * Id of the prefilled resume. It stays null when the form was started empty and is sent with
     * the request in submit.
     */
    private var currId: String? = null



    /**
     * The single source of truth for the form. update retries its lambda if the value changes
     * concurrently, so each lambda here only derives the new state from the state it is given.
     */
    private val _formStateFillResume= MutableStateFlow(ResumeFormState())
    val formStateFillResume: StateFlow<ResumeFormState> = _formStateFillResume

    /**
     * Only submit writes here, and only after validation passes, so a form with errors never
     * produces Loading.
     */
    private val _resumeFillState= MutableUIStateFlow<String>()
    val resumeFillState: StateFlow<UIState<String>> =_resumeFillState

    /** Called once the new id is opened, so a return to the form does not open it again. */
    fun resetFillState() = _resumeFillState.reset()

    /**
     * Each setter clears only its own field's error key. An error shown after submit disappears as
     * soon as that field is edited, while other errors stay until the next submit.
     */
    fun onAboutChange(value: String) = _formStateFillResume.update {
        it.copy(
            about = value,
            errors = it.errors.minus(ResumeField.About)
        )
    }

    fun onPositionChange(value: String) = _formStateFillResume.update {
        it.copy(
            position = value,
            errors = it.errors.minus(ResumeField.Position)
        )
    }

    fun onCityChange(value: String) = _formStateFillResume.update {
        it.copy(
            city = value,
            errors = it.errors.minus(ResumeField.City)
        )
    }

    fun onExperienceSelect(value: ExperienceType) = _formStateFillResume.update {
        it.copy(
            experience = value,
            errors = it.errors.minus(ResumeField.Experience)
        )
    }

    /**
     * Options appear in the declaration order of ExperienceType.
     */
    val experienceOptions = ExperienceType.entries.toList()

    //skills------------------------------------

    val skillSearchQuery = mutableStateOf("")

    // A failed suggestion request yields an empty list
    val suggestedSkills = snapshotFlow { skillSearchQuery.value }
        .map { query ->
            suggestSkillsUseCase(query).getOrNull() ?: emptyList()
        }

    fun onAddSkill(value: String){
        _formStateFillResume.update {
            it.copy(
                keySkills = it.keySkills + value,
                errors = it.errors.minus(ResumeField.KeySkills)
            )
        }
        // Resetting the query makes snapshotFlow emit, so suggestedSkills runs again with an empty
        // query after every added skill.
        skillSearchQuery.value = ""
    }

    fun onRemoveSkill(value: String) = _formStateFillResume.update {
        it.copy(
            keySkills = it.keySkills - value,
            errors = it.errors.minus(ResumeField.KeySkills)
        )
    }

    //extra stuff------------------------------------

    fun addNewExperience() = _formStateFillResume.update { resume ->
        resume.copy(
            workExperience = resume.workExperience + WorkExperience(
                description = "",
                place = "",
                monthDuration = null
            )
        )
    }

    /**
     * Removes the entry at position id, and an id outside the list leaves the list unchanged. Only
     * the three error keys for that position are dropped.
     */
    fun removeExperience(id: Int) = _formStateFillResume.update { resume ->
        resume.copy(
            workExperience = resume.workExperience.filterIndexed { idx, _ -> idx != id },
            errors = resume.errors
                .minus(ResumeField.WorkExperienceDescription(id))
                .minus(ResumeField.WorkExperienceMonthDuration(id))
                .minus(ResumeField.WorkExperiencePlace(id))
        )
    }

    fun changeWorkExperiencePlace(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            workExperience = resume.workExperience.mapIndexed { idx, w ->
                if (idx == index) w.copy(place = value) else w
            },
            errors = resume.errors
                .minus(ResumeField.WorkExperiencePlace(index))
        )
    }

    /**
     * The value is stored only when it parses as an Int. "12" stores 12 and "-3" stores -3. ""
     * sets the duration to null. "1a", or a number beyond Int range, keeps the old value. The
     * error key is cleared in every case.
     */
    fun changeWorkExperienceMonthDuration(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            workExperience = resume.workExperience.mapIndexed { idx, w ->
                if (idx == index) value.toIntOrNull()?.let { w.copy(monthDuration = it) } ?:
                if(value.isEmpty()) w.copy(monthDuration = null) else w else w
            },
            errors = resume.errors.minus(ResumeField.WorkExperienceMonthDuration(index))
        )
    }

    fun changeWorkExperienceDescription(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            workExperience = resume.workExperience.mapIndexed { idx, w ->
                if (idx == index) w.copy(description = value) else w
            },
            errors = resume.errors
                .minus(ResumeField.WorkExperienceDescription(index))
        )
    }

    /**
     * A new education row starts with the Specialist grade and empty strings. New work and project
     * rows also start empty, and a new work row has a null duration.
     */
    fun addNewEducation() = _formStateFillResume.update { resume ->
        resume.copy(
            education = resume.education + Education(
                specialization = "",
                grade = EducationGrades.Specialist,
                place = "",
                description = ""
            )
        )
    }

    val educationGradeOptions = EducationGrades.entries.toList()

    /**
     * Drops the row at id together with all four of its error keys. An out-of-range id changes
     * only the errors.
     */
    fun removeEducation(id: Int) = _formStateFillResume.update { resume ->
        resume.copy(
            education = resume.education.filterIndexed { idx, _ -> idx != id },
            errors = resume.errors
                .minus(ResumeField.EducationSpecialization(id))
                .minus(ResumeField.EducationDescription(id))
                .minus(ResumeField.EducationPlace(id))
                .minus( ResumeField.EducationGrade(id))

        )
    }

    fun changeEducationPlace(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            education = resume.education.mapIndexed { idx, e ->
                if (idx == index) e.copy(place = value) else e
            },
            errors = resume.errors.minus(ResumeField.EducationPlace(index))
        )
    }

    fun changeEducationGrade(index: Int, value: EducationGrades) = _formStateFillResume.update { resume ->
        resume.copy(
            education = resume.education.mapIndexed { idx, e ->
                if (idx == index) e.copy(grade = value) else e
            },
            errors = resume.errors.minus(ResumeField.EducationGrade(index))
        )
    }

    fun changeEducationSpecialization(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            education = resume.education.mapIndexed { idx, e ->
                if (idx == index) e.copy(specialization = value) else e
            },
            errors = resume.errors.minus(ResumeField.EducationSpecialization(index))
        )
    }

    fun changeEducationDescription(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            education = resume.education.mapIndexed { idx, e ->
                if (idx == index) e.copy(description = value) else e
            },
            errors = resume.errors.minus(ResumeField.EducationDescription(index))
        )
    }

    fun addNewProject() = _formStateFillResume.update { resume ->
        resume.copy(
            projects = resume.projects + Project(
                name = "",
                description = "",
            )
        )
    }

    fun removeProject(id: Int) = _formStateFillResume.update { resume ->
        resume.copy(
            projects = resume.projects.filterIndexed { idx, _ -> idx != id },
            errors = resume.errors
                .minus(ResumeField.ProjectDescription(id))
                .minus(ResumeField.ProjectName(id))

        )
    }

    fun changeProjectName(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            projects = resume.projects.mapIndexed { idx, p ->
                if (idx == index) p.copy(name = value) else p
            },
            errors = resume.errors.minus(ResumeField.ProjectName(index))
        )
    }

    fun changeProjectDescription(index: Int, value: String) = _formStateFillResume.update { resume ->
        resume.copy(
            projects = resume.projects.mapIndexed { idx, p ->
                if (idx == index) p.copy(description = value) else p
            },
            errors = resume.errors.minus(ResumeField.ProjectDescription(index))
        )
    }

    /**
     * Copies an existing resume into the form. The copy keeps errors and any ResumeFormState
     * fields not listed here as they were.
     */
    fun prefill(resume: ResumeModel) {
        // Returns on every call after the first, so a repeated call cannot overwrite edits made
        // since the form was loaded.
        if (prefilled) return
        prefilled = true
        currId=resume.id
        _formStateFillResume.update {
            it.copy(
                about = resume.about,
                position = resume.position,
                experience = resume.experienceType,
                keySkills = resume.skills.toSet(),
                city = resume.city,
                workExperience = resume.experience,
                education = resume.education,
                projects = resume.projects
            )
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the ViewModel. The form is read once
     * before validation, so the validator checks a single consistent snapshot.
     */
    fun submit() {
        viewModelScope.launch {
            val currentForm = _formStateFillResume.value
            val result = validateDataUseCase.validateResume(
                about = currentForm.about,
                position = currentForm.position,
                experience = currentForm.experience,
                keySkills = currentForm.keySkills.toList(),
                city = currentForm.city,
                workExperience = currentForm.workExperience,
                education = currentForm.education,
                projects = currentForm.projects
            )

            // On failure, the validator's errors replace the whole errors value, and
            // resumeFillState is not touched.
            if (!result.isValid) {
                _formStateFillResume.update {
                    it.copy(errors = result.errors)
                }
            } else {
                // Loading is emitted first. The form is then read again, so any edit made while
                // validation ran is what gets sent.
                _resumeFillState.emit(UIState.Loading())
                val submittedForm = _formStateFillResume.value
                // Maps the form fields onto the creation model, turning keySkills into a List.
                val resumeCreation = ResumeCreationModel(
                    position = submittedForm.position,
                    about = submittedForm.about,
                    skills = submittedForm.keySkills.toList(),
                    city = submittedForm.city,
                    experienceType = submittedForm.experience!!,
                    experience = submittedForm.workExperience,
                    education = submittedForm.education,
                    projects = submittedForm.projects
                )
                // The second argument is true only when prefill never ran, and currId is then
                // still null. collectRequest receives the result together with _resumeFillState,
                // which resetFillState clears after the new id is opened.
                val result = postResumeUseCase(resumeCreation,!prefilled,currId)
                collectRequest(result,_resumeFillState)
            }
        }
    }
}
