/*
 * Builds the main screen's resume list from the injected use case when the view model is created.
 */
package com.renlaren.moscow2025.presentation.screens.main

import com.renlaren.moscow2025.domain.usecase.resumes.LoadResumeListUseCase
import com.renlaren.moscow2025.presentation.dataModels.mapToBaseUIInfo
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * The paged resume list, mapped for display and cached in viewModelScope.
 */
@KoinViewModel
class MainScreenViewModel(
    loadResumeListUseCase: LoadResumeListUseCase,
) : BaseViewModel() {

    /**
     * Runs once at construction; the use case is not kept, so the list cannot be rebuilt from
     * here.
     */
    val resumeList = loadResumeListUseCase().collectPagingRequest { it.mapToBaseUIInfo() }
}
