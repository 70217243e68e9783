/*
 * Exposes the paged history of one resume, whose id is supplied when the view model is created and
 * passed straight to the history use case.
 */
package com.renlaren.moscow2025.presentation.screens.diffScreen

import androidx.paging.PagingData

import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.usecase.resumes.LoadResumeHistoryUseCase
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel

import kotlinx.coroutines.flow.Flow

import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.Provided

@KoinViewModel
class ResumeDiffViewModel(
    @Provided resumeId: String,
    loadResumeHistoryUseCase: LoadResumeHistoryUseCase,
) : BaseViewModel() {

    /**
     * Built once at construction, so every collector of this view model gets the same flow for
     * this resume id.
     */
    val history: Flow<PagingData<ResumeModel>> = loadResumeHistoryUseCase(resumeId)
}
