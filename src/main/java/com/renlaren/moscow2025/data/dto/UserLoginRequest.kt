/*
 * Email and password encoded as a JSON body; both fields are required.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserLoginRequest(
    val email: String,
    val password: String
)
