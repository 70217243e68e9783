/*
 * Immutable snapshot of the sign-up form: three text inputs plus error messages keyed by
 * AuthField.
 */
package com.renlaren.moscow2025.presentation.screens.register

import com.renlaren.moscow2025.domain.models.AuthField

data class RegisterFormState(
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val errors: Map<AuthField, String> = emptyMap(),
)
