/*
 * Serializable model with one required detail string; decoding fails without it.
 */
package com.renlaren.moscow2025.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorNetworkDTO(
    val detail: String
)
