/*
 * Closed set of network failure kinds, each a Throwable usable as a Result failure.
 */
package com.renlaren.moscow2025.domain.utils

sealed class NetworkError : Throwable() {

    class InputError(val error: String) : NetworkError()
    class Unexpected(val error: String) : NetworkError()
    class Connection() : NetworkError()
}
