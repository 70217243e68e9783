/*
 * Decodes a salary prediction from the JSON keys from_salary, to_salary and recommended_skills;
 * both salary bounds stay strings.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PredictionDTO(
    @SerialName("from_salary") val fromSalary: String,
    @SerialName("to_salary") val toSalary: String,
    @SerialName("recommended_skills") val recommendedSkills: List<String>
)
