/*
 * Maps a JSON object's resumes array onto a list of ResumeDTO values.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResumeListDTO(
    val resumes: List<ResumeDTO>
)
