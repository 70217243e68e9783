/*
 * Room row for the users table, keyed by the string id, with snake_case column names for the
 * multiword fields; mapToDomain copies every column into a domain User, mirroring User.mapToDB.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renlaren.moscow2025.domain.models.User

@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey val id: String,
    val email: String,
    @ColumnInfo(name = "first_name") val firstName: String?,
    @ColumnInfo(name = "last_name") val lastName: String?,
    @ColumnInfo(name = "display_name") val displayName: String?,
    @ColumnInfo(name = "avatar_url") val avatarUrl: String?,
    val phone: String?
){
    /**
     * Plain field-by-field copy; a column added here also needs adding to User and to mapToDB.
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
