/*
 * Supplies an empty Koin module for DatabaseProvider, so including it adds no definitions, and its
 * extension ignores the receiver.
 */
package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.dsl.module

public fun getCom_renlaren_moscow2025_data_data_providers_local_db_DatabaseProvider(): Module = module {}

public fun com.renlaren.moscow2025.data.data_providers.local_db.DatabaseProvider.getModule(): Module =
    getCom_renlaren_moscow2025_data_data_providers_local_db_DatabaseProvider()
