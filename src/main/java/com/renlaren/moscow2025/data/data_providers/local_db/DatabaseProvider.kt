/*
 * Declares an empty Koin module class that defines no bindings itself.
 */
package com.renlaren.moscow2025.data.data_providers.local_db

import org.koin.core.annotation.Module

@Module
class DatabaseProvider
