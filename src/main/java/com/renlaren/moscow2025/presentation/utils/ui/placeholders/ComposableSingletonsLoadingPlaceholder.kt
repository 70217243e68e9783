/*
 * Holds one composable lambda, created once, that wraps a loading placeholder in the app theme. It
 * stretches the placeholder to full width inside the padding it receives, such as a scaffold's
 * inner padding.
 */
package com.renlaren.moscow2025.presentation.utils.ui.placeholders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renlaren.moscow2025.presentation.theme.MoscowHackatonTemplateTheme

internal object ComposableSingletonsLoadingPlaceholder {
    val themedLoadingPlaceholder: @Composable (PaddingValues) -> Unit = { innerPaddings: PaddingValues ->
        MoscowHackatonTemplateTheme {
            LoadingPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues = innerPaddings)
            )
        }
    }
}
