/*
 * Serializable record pairing an SDK version with its application configurations.
 */
package io.ellarix.sdk

import kotlinx.serialization.Serializable

@Serializable
data class ProjectConfig(
    val sdkVersion: String,
    val keys: List<ApplicationConfig>
)
