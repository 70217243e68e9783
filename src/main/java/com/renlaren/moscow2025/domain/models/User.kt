/*
 * Holds one user's profile; only id and email are required, other fields nullable.
 */
package com.renlaren.moscow2025.domain.models

data class User (
    val id: String,
    val email: String,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val phone: String?,
)
