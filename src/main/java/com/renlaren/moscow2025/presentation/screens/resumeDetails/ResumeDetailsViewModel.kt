/*
 * Loads one resume into a UI state flow and refreshes it every two seconds until it has a
 * prediction. A collector on the public flow starts polling whenever the current state lacks a
 * prediction. The polling loop writes each successful refresh straight into the same state.
 */
package com.renlaren.moscow2025.presentation.screens.resumeDetails

import androidx.lifecycle.viewModelScope

import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.usecase.resumes.GetResumeInfoUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.RefreshResumeUseCase
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.koin.android.annotation.KoinViewModel
import org.koin.core.annotation.Provided

@KoinViewModel
class ResumeDetailsViewModel(
    @Provided resumeId: String,
    private val getResumeInfoUseCase: GetResumeInfoUseCase,
    private val refreshResumeUseCase: RefreshResumeUseCase,
) : BaseViewModel() {
    private val _resumeState = MutableUIStateFlow<ResumeModel>()
    val resumeState: StateFlow<UIState<ResumeModel>> = _resumeState
    private val id: String = resumeId
    /**
     * Set once and never cleared, so polling runs at most once per ViewModel.
     */
    private var pollingStarted = false

    init {
        loadResume(resumeId)
    }

    fun loadResume(resumeId: String) {
        collectRequest(getResumeInfoUseCase(resumeId), _resumeState)
        viewModelScope.launch {
            resumeState.collect { state ->
                val data = (state as? UIState.Success)?.data
                // Also true for non-success states, whose data is null, so polling can start
                // before the first load finishes.
                if (data?.prediction == null) {
                    startPredictionPolling()
                }
            }
        }
    }

    private fun startPredictionPolling() {
        if (pollingStarted) return
        pollingStarted = true
        viewModelScope.launch {
            // Refresh the resume until a prediction value becomes available
            while (true) {
                val current = (_resumeState.value as? UIState.Success)?.data
                // Stops as soon as either half of the prediction is non-null.
                if (current?.prediction?.first != null || current?.prediction?.second != null) break
                delay(2000)
                // Uses the id given at construction, not the argument passed to loadResume.
                val refreshed = refreshResumeUseCase(id)
                // A failed refresh is ignored, and the loop tries again after the next delay.
                if (refreshed.isSuccess) {
                    _resumeState.value = UIState.Success(refreshed.getOrNull()!!)
                }
            }
        }
    }
}
