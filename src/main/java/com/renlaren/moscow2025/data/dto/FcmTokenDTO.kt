/*
 * Serializable payload whose deviceId is written under the JSON key device_id.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FcmTokenDTO(
    @SerialName("device_id")
    val deviceId: String
)
