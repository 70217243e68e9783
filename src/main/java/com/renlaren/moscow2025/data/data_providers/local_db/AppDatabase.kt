/*
 * Declares the Room database over three tables (users, resumes and resume_history) at schema
 * version 1, with no exported schema file. It exposes one DAO getter per data area, and
 * AppDatabase_Impl supplies their bodies.
 */
package com.renlaren.moscow2025.data.data_providers.local_db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.renlaren.moscow2025.data.data_providers.local_db.dao.CleanUpDao
import com.renlaren.moscow2025.data.data_providers.local_db.dao.ResumeDao
import com.renlaren.moscow2025.data.data_providers.local_db.dao.ResumeHistoryDao
import com.renlaren.moscow2025.data.data_providers.local_db.dao.UserDao
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeHistoryEntity
import com.renlaren.moscow2025.data.data_providers.local_db.entities.UserEntity

/**
 * Changing any listed entity changes the schema that is checked on open, so the version must be
 * raised along with it.
 */
@Database(
    entities = [
        UserEntity::class,
        ResumeEntity::class,
        ResumeHistoryEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun cleanUpDao(): CleanUpDao
    abstract fun resumeDao(): ResumeDao
    abstract fun resumeHistoryDao(): ResumeHistoryDao
}
