package io.ellarix.sdk.di

import io.ellarix.sdk.http.EllarixHttpClient
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lambda for obtaining EllarixHttpClient from the Koin dependency injection container.
 */
fun EllarixHttpClientGetterTwo(scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?): () -> EllarixHttpClient = {
    scope.get<EllarixHttpClient>(qualifier, parameters)
}
