package com.renlaren.moscow2025.domain.utils

/**
 * Result carrying no value, for operations that only succeed or fail.
 */
typealias EmptyResult = Result<Unit>
