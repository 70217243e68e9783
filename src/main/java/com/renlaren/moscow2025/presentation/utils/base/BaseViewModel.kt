/*
 * Drives UIState flows for view models: a state starts as Idle or Success, a request sets it to
 * Loading, and each result then sets Success or Error. Failures pass through
 * convertToNetworkError, flow requests run in viewModelScope, and paging flows are mapped per item
 * and cached in that scope.
 */
package com.renlaren.moscow2025.presentation.utils.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.renlaren.moscow2025.domain.utils.convertToNetworkError
import com.renlaren.moscow2025.presentation.utils.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * A non-null default starts the flow as Success holding that value, and null starts it as
     * Idle.
     */
    protected fun <T> MutableUIStateFlow(defaultValue: T? = null) : MutableStateFlow<UIState<T>> =
        MutableStateFlow<UIState<T>>(defaultValue?.let { UIState.Success(it) } ?: UIState.Idle())

    protected fun <T> MutableStateFlow<UIState<T>>.reset() { value = UIState.Idle() }

    /**
     * Each emitted Result replaces the state, so a flow that emits a failure and then a success
     * ends at Success.
     */
    protected fun <T> collectRequest(request: Flow<Result<T>>, state: MutableStateFlow<UIState<T>>) {
        viewModelScope.launch {
            state.value = UIState.Loading()
            request.collect { requestState ->
                state.value = when (requestState.isSuccess) {
                    true -> UIState.Success(requestState.getOrNull()!!)
                    false -> UIState.Error(requestState.exceptionOrNull()!!.convertToNetworkError())
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and launches no coroutine.
     */
    protected fun <T> collectRequest(request: Result<T>, state: MutableStateFlow<UIState<T>>) {
        state.value = UIState.Loading()
        state.value = when (request.isSuccess) {
            true -> UIState.Success(request.getOrNull()!!)
            false -> UIState.Error(request.exceptionOrNull()!!.convertToNetworkError())
        }
    }

    /**
     * Caching after the map lets later collectors reuse the mapped pages.
     */
    protected fun <T : Any, S : Any> Flow<PagingData<T>>.collectPagingRequest(
        mappedData: suspend (T) -> S
    ) =
        this
            .map { pagingData -> pagingData.map { mappedData(it) } }
            .cachedIn(viewModelScope)
}
