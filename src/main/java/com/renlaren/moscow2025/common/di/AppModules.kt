/*
 * Root Koin module that only includes the app, domain, data and database modules, so App starts
 * the whole graph from one class.
 */
package com.renlaren.moscow2025.common.di

import com.renlaren.moscow2025.data.data_providers.local_db.DatabaseProvider
import org.koin.core.annotation.Module

@Module(
    includes = [
        AppModule::class,
        DomainModule::class,
        DataModule::class,
        DatabaseProvider::class,
    ]
)
class AppModules
