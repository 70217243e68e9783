/*
 * Editing variant of the create-resume view model. It shares skill suggestion, validation and
 * posting with the base class, and on creation fills the form from the stored resume fetched by
 * its id.
 */
package com.renlaren.moscow2025.presentation.screens.editResume

import androidx.lifecycle.viewModelScope

import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.GetResumeInfoUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.PostResumeUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.SuggestSkillsUseCase
import com.renlaren.moscow2025.presentation.screens.createResume.BaseCreateResumeViewModel

import kotlinx.coroutines.launch

import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.Provided

@KoinViewModel
class EditResumeViewModel(
    private val getResumeInfoUseCase: GetResumeInfoUseCase,
    suggestSkillsUseCase: SuggestSkillsUseCase,
    validateDataUseCase: ValidateFieldsUseCase,
    postResumeUseCase: PostResumeUseCase,
    @Provided resumeId: String
) : BaseCreateResumeViewModel(
    suggestSkillsUseCase = suggestSkillsUseCase,
    validateDataUseCase = validateDataUseCase,
    postResumeUseCase = postResumeUseCase,
) {

    /**
     * Loading starts in init, so the form is filled without any request from the screen. The
     * collection runs as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch {
            // Each successful emission is passed to prefill, so a later emission fills the form
            // again. Failed results become null and are skipped without notice.
            getResumeInfoUseCase(resumeId)
                .collect { it.getOrNull()?.let(::prefill) }
        }
    }
}
