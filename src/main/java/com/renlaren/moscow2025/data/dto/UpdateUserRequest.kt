package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.UpdateUserData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null fields equal their defaults and are left out of the body, so the backend keeps those values.
 */
@Serializable
data class UpdateUserRequest(
    val email: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val phone: String? = null
)

fun UpdateUserData.mapToData(): UpdateUserRequest {
    return UpdateUserRequest(email, displayName, firstName, lastName, avatarUrl, phone)
}
