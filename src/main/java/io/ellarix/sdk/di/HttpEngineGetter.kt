package io.ellarix.sdk.di

import io.ellarix.sdk.http.HttpEngine
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lambda for retrieving httpengine instance from Koin scope.
 */
fun HttpEngineGetter(scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?): () -> HttpEngine = {
    scope.get<HttpEngine>(qualifier, parameters)
}
