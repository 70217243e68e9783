/*
 * Holds one resume's display strings plus a flag for a pending salary prediction.
 */
package com.renlaren.moscow2025.presentation.dataModels

data class UIResumeBaseInfo(
    val id: String,
    val positionName: String,
    val salary: String,
    val isPredictionLoading: Boolean,
)
