package io.ellarix.sdk.di

import io.ellarix.sdk.storage.LocalDataProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lambda for retrieving LocalDataProvider instance from Koin scope.
 */
fun LocalDataProviderGetter(scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?): () -> LocalDataProvider = {
    scope.get<LocalDataProvider>(qualifier, parameters)
}
