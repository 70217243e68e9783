/*
 * Declares the SDK's Koin singletons: config, Json, logging, local storage, event numbering and
 * the event factory, retries, the HTTP client, the two schedulers, and the EllarixService that
 * uses them.
 */
package io.ellarix.sdk.di

import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.core.CoreScheduler
import io.ellarix.sdk.core.EllarixService
import io.ellarix.sdk.core.LocalDataManager
import io.ellarix.sdk.core.OrderIdManager
import io.ellarix.sdk.core.ReportScheduler
import io.ellarix.sdk.core.RetryManager
import io.ellarix.sdk.http.EllarixHttpClient
import io.ellarix.sdk.logger.InternalLogger
import io.ellarix.sdk.storage.DefaultLocalDataProvider
import io.ellarix.sdk.storage.LocalDataProvider
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/**
 * SDK services; the platform module adds the Logger and replaces the LocalDataProvider, and
 * setHttpEngine declares the HttpEngine.
 */
fun coreModule() = module {
    single { InternalConfig() }
    single<Json> { Json }
    // The Logger arrives wrapped in lazy, so it is resolved on first use rather than when
    // InternalLogger is built; the second argument is the InternalConfig above.
    single { InternalLogger(lazy(LoggerGetter(this, null, null)), get()) }
    single<LocalDataProvider> { DefaultLocalDataProvider() }
    single { LocalDataManager(lazy(LocalDataProviderGetter(this, null, null))) }
    single { OrderIdManager() }
    single(definition = rawEventFactoryCreator)
    single { RetryManager(get()) }
    single<EllarixHttpClient>(definition = EllarixHttpClientFactory)
    // Both schedulers and the service take the HTTP client lazily, so creating them does not yet
    // resolve EllarixHttpClient or the engine it depends on.
    single { CoreScheduler(lazy(EllarixHttpClientGetter(this, null, null)), get(), get(), get()) }
    single { ReportScheduler(get(), lazy(EllarixHttpClientGetter(this, null, null)), get(), get()) }
    single {
        EllarixService(get(), get(), get(), lazy(EllarixHttpClientGetter(this, null, null)), get(), get(), get(), get())
    }
}
