/*
 * Empties the users table; cleanUp runs the single DELETE query inside one Room transaction.
 */
package com.renlaren.moscow2025.data.data_providers.local_db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CleanUpDao {

    @Transaction
    suspend fun cleanUp() {
        cleanUpUsers()
    }

    @Query("DELETE FROM users")
    suspend fun cleanUpUsers()
}
