/*
 * Koin module that scans the data package and provides one shared Room database, stored as
 * t_tasks.db, to anything that injects AppDatabase.
 */
package com.renlaren.moscow2025.common.di

import android.content.Context
import androidx.room.Room
import com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
@ComponentScan("com.renlaren.moscow2025.data")
class DataModule {

    @Single
    fun provideDatabase(context: Context): AppDatabase {
        // On a schema version change with no migration, the tables are dropped and rebuilt, so
        // cached rows are lost.
        return Room.databaseBuilder(
            context = context,
            klass = AppDatabase::class.java,
            name = "t_tasks.db"
        ).fallbackToDestructiveMigration().build()
    }
}
