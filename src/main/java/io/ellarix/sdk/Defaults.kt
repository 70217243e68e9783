/*
 * Defines the package-internal default refresh rate as a Long constant.
 */
package io.ellarix.sdk

internal const val DEFAULT_REFRESH_RATE = 30_000L
