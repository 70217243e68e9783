/*
 * Converts a domain User into a Room UserEntity field by field; Java callers reach it through the
 * class UserEntityKt.
 */
@file:JvmName("UserEntityKt")

package com.renlaren.moscow2025.data.data_providers.local_db.entities

import com.renlaren.moscow2025.domain.models.User

fun User.mapToDB(): UserEntity {
    return UserEntity(
        id = id,
        email = email,
        firstName = firstName,
        lastName = lastName,
        displayName = displayName,
        avatarUrl = avatarUrl,
        phone = phone
    )
}
