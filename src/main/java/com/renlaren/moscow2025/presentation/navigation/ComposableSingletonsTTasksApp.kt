/*
 * Provides a single Compose lambda that draws a Material 3 snackbar. Its container and content
 * colours are picked from the theme according to the style carried by the snackbar's visuals.
 */
package com.renlaren.moscow2025.presentation.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.renlaren.moscow2025.presentation.utils.ui.AppSnackbarVisuals
import com.renlaren.moscow2025.presentation.utils.ui.SnackbarStyle

object ComposableSingletonsTTasksApp {
    // Snackbar coloured by the style of AppSnackbarVisuals; anything else is shown as an error.
    internal val styledSnackbar: @Composable (SnackbarData) -> Unit =
        { data ->
            val visuals = data.visuals
            val style =
                (visuals as? AppSnackbarVisuals)
                    ?.style
                    ?: SnackbarStyle.Error

            val containerColor =
                when (style) {
                    // Success uses the theme's tertiary container, which keeps it visually apart
                    // from the error container.
                    SnackbarStyle.Success -> MaterialTheme.colorScheme.tertiaryContainer
                    SnackbarStyle.Error -> MaterialTheme.colorScheme.errorContainer
                }
            val contentColor =
                when (style) {
                    // Each content colour is the on-colour paired with the chosen container, so
                    // text stays readable against it.
                    SnackbarStyle.Success -> MaterialTheme.colorScheme.onTertiaryContainer
                    SnackbarStyle.Error -> MaterialTheme.colorScheme.onErrorContainer
                }

            Snackbar(
                snackbarData = data,
                shape = MaterialTheme.shapes.medium,
                containerColor = containerColor,
                contentColor = contentColor,
            )
        }
}
