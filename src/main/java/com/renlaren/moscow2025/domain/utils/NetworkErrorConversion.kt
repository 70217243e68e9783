/*
 * Maps any Throwable onto a NetworkError: a NetworkError passes through unchanged, a Ktor 4xx
 * response becomes InputError, 3xx and 5xx responses become Unexpected carrying the exception
 * message, and anything else counts as Connection.
 */
@file:JvmName("NetworkErrorKt")

package com.renlaren.moscow2025.domain.utils

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException

fun Throwable.convertToNetworkError(): NetworkError =
    when (this) {
        is NetworkError -> this
        is RedirectResponseException -> NetworkError.Unexpected(this.message)
        is ClientRequestException -> NetworkError.InputError(this.message)
        is ServerResponseException -> NetworkError.Unexpected(this.message)
        else -> NetworkError.Connection()
    }
