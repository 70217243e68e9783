package com.renlaren.moscow2025.presentation.utils

import com.renlaren.moscow2025.domain.utils.NetworkError

// ---------------------------------------------
// Этот файл предназначен для хранения стейта на уровне screen'a
// ---------------------------------------------

/**
 * Хранит состояние экрана, которое может быть либо пустое, либо загрузка, либо ошибка, либо успешное.
 *
 * Позволяет мапить состояние, если это удобно для использования на уровне UI.
 *
 * @param T - Класс модели, хранящийся в состоянии.
 */
sealed class UIState<out T> {
    class Idle<T> : UIState<T>()
    class Loading<T> : UIState<T>()
    class Error<T>(val error: NetworkError) : UIState<T>()
    class Success<T>(val data: T) : UIState<T>()
    /**
     * Only Success runs the mapper. Other states are rebuilt carrying the same error or nothing.
     */
    fun <S> map(mapper: (T) -> S) : UIState<S> {
        return when (this) {
            is Idle -> Idle()
            is Loading -> Loading()
            is Error -> Error(this.error)
            is Success -> Success(mapper(this.data))
        }
    }
    /**
     * This is null for every non-Success state and also for a Success holding null, so null alone
     * cannot tell them apart.
     */
    val orNull
        get() = if (this is Success) {
            this.data
        } else {
            null
        }
    val isSuccess
        get() = this is Success
    val isLoading
        get() = this is Loading
}
