/*
 * Gives the resume history screen a paged list of past versions of one resume and that resume's
 * position as UI state; the position is requested on creation and on each update call.
 */
package com.renlaren.moscow2025.presentation.screens.resumeHistory

import androidx.paging.PagingData
import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.usecase.resumes.GetResumeInfoUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.LoadResumeHistoryUseCase
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.Provided

@KoinViewModel
class ResumeHistoryViewModel(
    @Provided private val resumeId: String,
    loadResumeHistoryUseCase: LoadResumeHistoryUseCase,
    private val getResumeInfoUseCase: GetResumeInfoUseCase,
) : BaseViewModel() {
    val history: Flow<PagingData<ResumeModel>> = loadResumeHistoryUseCase(resumeId)

    val resumePosition: MutableStateFlow<UIState<String>> = MutableUIStateFlow<String>()

    init {
        update()
    }

    fun update() {
        // Each emitted result is mapped down to the resume's position.
        collectRequest(getResumeInfoUseCase(resumeId).map { it.map { model -> model.position } },
            resumePosition)
    }
}
