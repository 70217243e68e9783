/*
 * Koin-registered view model for resume creation that adds nothing itself and passes its three use
 * cases straight to BaseCreateResumeViewModel.
 */
package com.renlaren.moscow2025.presentation.screens.createResume

import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.PostResumeUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.SuggestSkillsUseCase
import org.koin.android.annotation.KoinViewModel

/**
 * Koin's annotation processing generates the definition and injects each constructor argument from
 * the graph.
 */
@KoinViewModel
public class CreateResumeViewModel(
  suggestSkillsUseCase: SuggestSkillsUseCase,
  validateDataUseCase: ValidateFieldsUseCase,
  postResumeUseCase: PostResumeUseCase,
) : BaseCreateResumeViewModel(suggestSkillsUseCase, validateDataUseCase, postResumeUseCase)
