/*
 * Converts a domain ResumeModel into its UI display form.
 */
@file:JvmName("UIResumeBaseInfoKt")

package com.renlaren.moscow2025.presentation.dataModels

import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.presentation.utils.toSalaryRangeString

/**
 * A null prediction sets isPredictionLoading; the salary text is formatted regardless.
 */
fun ResumeModel.mapToBaseUIInfo() = UIResumeBaseInfo(
    id = id,
    positionName = position,
    salary = prediction.toSalaryRangeString(),
    isPredictionLoading = prediction == null,
)
