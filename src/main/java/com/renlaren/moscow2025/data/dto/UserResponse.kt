/*
 * Decodes a user from snake_case JSON keys, where only id and email are required and the rest
 * default to null. It maps the user one to one onto the domain User.
 */
package com.renlaren.moscow2025.data.dto

import com.renlaren.moscow2025.domain.models.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    val id: String,
    val email: String,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val phone: String? = null
) {
    /**
     * Copies every field unchanged, so nulls stay null.
     */
    fun mapToDomain(): User {
        return User(
            id = id,
            email = email,
            displayName = displayName,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl,
            phone = phone
        )
    }
}
