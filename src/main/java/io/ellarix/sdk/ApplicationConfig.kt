/*
 * Serializable record of one application's identifiers and key credentials; flavor and isDefault
 * default to null when absent.
 */
package io.ellarix.sdk

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationConfig(
    val appId: String,
    val applicationPackageName: String,
    val keyId: String,
    val apiKey: String,
    val flavor: String? = null,
    val isDefault: Boolean? = null
)
