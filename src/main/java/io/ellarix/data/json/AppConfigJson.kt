/*
 * Serializable config carrying an integer refresh rate and a force-refresh flag.
 */
package io.ellarix.data.json

import kotlinx.serialization.Serializable

@Serializable
data class AppConfigJson(
    val refreshRate: Int,
    val forceRefresh: Boolean
)
