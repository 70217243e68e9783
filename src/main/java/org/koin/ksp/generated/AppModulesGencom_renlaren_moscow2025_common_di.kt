/*
 * Merges the app, data, domain and local database definitions into one Koin module, exposed as a
 * module property on AppModules so startup loads them together.
 */
package org.koin.ksp.generated

import com.renlaren.moscow2025.common.di.AppModule
import com.renlaren.moscow2025.common.di.DataModule
import com.renlaren.moscow2025.common.di.DomainModule
import org.koin.core.module.Module
import org.koin.dsl.module

public fun getCom_renlaren_moscow2025_common_di_AppModules(): Module = module {
      includes(
        AppModule().module,
        DataModule().getModule(),
        DomainModule().module,
        com.renlaren.moscow2025.data.data_providers.local_db.DatabaseProvider().getModule()
    )  }

/**
 * The custom getter runs on every read, so each access builds a new Module.
 */
public val com.renlaren.moscow2025.common.di.AppModules.module: Module get() = getCom_renlaren_moscow2025_common_di_AppModules()
