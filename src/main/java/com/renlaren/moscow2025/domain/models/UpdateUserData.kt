/*
 * Carries optional user profile values; every field defaults to null, so callers set only what
 * they pass.
 */
package com.renlaren.moscow2025.domain.models

data class UpdateUserData(
    val email: String? = null,
    val displayName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String? = null,
    val phone: String? = null
)
