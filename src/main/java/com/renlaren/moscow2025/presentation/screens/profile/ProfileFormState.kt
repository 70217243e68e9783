package com.renlaren.moscow2025.presentation.screens.profile

import com.renlaren.moscow2025.domain.models.AuthField

/**
 * The profile form; errors are keyed by field, so each one can be cleared on its own.
 */
data class ProfileFormState(
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val avatar: ByteArray? = null,
    val errors: Map<AuthField, String> = emptyMap()
)
