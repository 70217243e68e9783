/*
 * Holds per-field error messages; valid exactly when there are none.
 */
package com.renlaren.moscow2025.domain.usecase.auth

data class ValidationResult<T>(val errors: Map<T, String> = emptyMap()) {
    val isValid: Boolean
        get() = errors.isEmpty()
}
