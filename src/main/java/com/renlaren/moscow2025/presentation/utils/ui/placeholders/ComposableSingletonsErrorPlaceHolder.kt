/*
 * Holds composable lambdas, created once as object properties, that the error placeholder preview
 * renders. The scaffold lambda passes its inner padding to the padded placeholder, which shows the
 * large variant with a title and a button whose click does nothing.
 */
package com.renlaren.moscow2025.presentation.utils.ui.placeholders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsErrorPlaceHolder {
    val paddedErrorPlaceholder: @Composable (PaddingValues) -> Unit = { innerPaddings: PaddingValues ->
        ErrorPlaceholder(
            modifier = Modifier.padding(paddingValues = innerPaddings),
            showTop = true,
            small = false
        ) {}
    }
    val errorPlaceholderScaffold: @Composable () -> Unit = {
        Scaffold(
            content = paddedErrorPlaceholder
        )
    }
}
