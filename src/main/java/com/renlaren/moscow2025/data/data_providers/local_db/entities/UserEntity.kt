package com.renlaren.moscow2025.data.data_providers.local_db.entities

import com.renlaren.moscow2025.domain.models.User

/**
 * Local storage form of a user; only id and email are required, every other profile field may be
 * null.
 */
data class UserEntity(
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val avatarUrl: String?,
    val phone: String?
){
    /**
     * Copies all seven fields unchanged, so null profile fields stay null in the domain User.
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
