package com.renlaren.moscow2025.presentation.utils.ui.placeholders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsErrorPlaceHolderKt {
    /**
     * Held in an object, so one lambda instance is created once and reused; it pads the
     * placeholder by the Scaffold's inner padding.
     */
    val `lambda-2`: @Composable (PaddingValues) -> Unit = { innerPaddings: PaddingValues ->
        ErrorPlaceholder(
            modifier = Modifier.padding(paddingValues = innerPaddings),
            showTop = true,
            small = false
        ) {}
    }
    val `lambda-1`: @Composable () -> Unit = {
        Scaffold(
            content = `lambda-2`
        )
    }
}
