/*
 * Email and password pair held in the domain layer, without serialization.
 */
package com.renlaren.moscow2025.domain.models

data class LoginData(
    val email: String,
    val password: String
)
