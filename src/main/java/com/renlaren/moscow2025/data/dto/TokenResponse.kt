/*
 * Decodes a JSON response's access_token field into the Kotlin property token.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    @SerialName("access_token")
    val token: String
)
