/*
 * Holds a resume identifier, serialized to and from JSON under the key resume_id.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResumeIdDTO(
    @SerialName("resume_id") val resumeId: String
)
