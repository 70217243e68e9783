/*
 * Carries one resume skill as a JSON object whose only field is name.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResumeSkillDTO(
    val name: String
)
