/*
 * Declares the handlers a screen implements to react to connection and unexpected network errors,
 * each receiving its NetworkError subtype.
 */
package com.renlaren.moscow2025.presentation.utils

import com.renlaren.moscow2025.domain.utils.NetworkError

// ---------------------------------------------
// Методы для обработки сетевых ошибок
// ---------------------------------------------
interface ErrorCallbacks {
    fun processConnectionError(networkError: NetworkError.Connection)
    fun processUnexpectedError(networkError: NetworkError.Unexpected)
}
