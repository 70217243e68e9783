/*
 * Lets callers show a styled snackbar by wrapping message, style and duration in
 * AppSnackbarVisuals.
 */
package com.renlaren.moscow2025.presentation.utils.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals

/**
 * Snackbar visuals carrying the style the app's snackbar host colours them by.
 */
data class AppSnackbarVisuals(
    override val message: String,
    val style: SnackbarStyle,
    override val duration: SnackbarDuration,
) : SnackbarVisuals {
    /**
     * No action button and no dismiss icon are offered.
     */
    override val actionLabel: String? = null
    override val withDismissAction: Boolean = false
}

/**
 * Returns the host's own result for the built visuals.
 */
suspend fun SnackbarHostState.showSnackbar(
    message: String,
    style: SnackbarStyle,
    duration: SnackbarDuration
): SnackbarResult = showSnackbar(AppSnackbarVisuals(message, style, duration))
