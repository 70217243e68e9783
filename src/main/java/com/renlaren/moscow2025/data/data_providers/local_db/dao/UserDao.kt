package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.renlaren.moscow2025.data.data_providers.local_db.entities.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    /**
     * At most one row is read. The Flow emits null while the table is empty and emits again
     * whenever users changes.
     */
    @Query("SELECT * FROM users LIMIT 1")
    fun observeUser(): Flow<UserEntity?>

    @Query("SELECT * FROM users LIMIT 1")
    suspend fun getUser(): UserEntity?

    @Upsert
    suspend fun upsert(user: UserEntity)

    @Query("DELETE FROM users")
    suspend fun clear()
}
