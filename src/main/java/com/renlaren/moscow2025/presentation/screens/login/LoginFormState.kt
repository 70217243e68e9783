/*
 * Holds the login form's email, password and per-field validation error messages.
 */
package com.renlaren.moscow2025.presentation.screens.login

import com.renlaren.moscow2025.domain.models.AuthField

data class LoginFormState(
    val email: String = "",
    val password: String = "",
    val errors: Map<AuthField, String> = emptyMap()
)
