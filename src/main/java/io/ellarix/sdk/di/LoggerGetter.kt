package io.ellarix.sdk.di

import io.ellarix.sdk.logger.Logger
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lambda for retrieving Logger instance from Koin scope.
 */
fun LoggerGetter(scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?): () -> Logger = {
    scope.get<Logger>(qualifier, parameters)
}
