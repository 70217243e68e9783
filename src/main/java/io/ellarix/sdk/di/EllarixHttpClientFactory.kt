package io.ellarix.sdk.di

import io.ellarix.sdk.http.EllarixHttpClientImpl
import org.koin.core.definition.Definition

/**
 * Lambda for factory to create a new instance of EllarixHttpClient.
 */
val EllarixHttpClientFactory: Definition<EllarixHttpClientImpl> = {
    EllarixHttpClientImpl(
        logger = get(),
        config = get(),
        request = get(),
        json = get(),
    )
}
