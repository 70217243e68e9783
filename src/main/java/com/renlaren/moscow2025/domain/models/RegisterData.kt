/*
 * Domain email and password pair, the same shape as LoginData but a distinct type.
 */
package com.renlaren.moscow2025.domain.models

data class RegisterData(
    val email: String,
    val password: String
)
