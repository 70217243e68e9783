/*
 * Koin module providing singletons for the SDK Logger and LocalDataProvider.
 */
package io.ellarix.sdk.android.di

import android.content.Context
import io.ellarix.sdk.android.logger.AndroidLogger
import io.ellarix.sdk.android.storage.SharedPrefsDataProvider
import io.ellarix.sdk.logger.Logger
import io.ellarix.sdk.storage.LocalDataProvider
import org.koin.dsl.module

fun androidModule() = module {

    single<Logger> { AndroidLogger() }

    single<LocalDataProvider> {
        // inject passes the Context lazily, so Koin must hold a Context before the provider first
        // uses it.
        SharedPrefsDataProvider(inject<Context>())
    }
}
