/*
 * Displays a loading message as one Text; callers may replace the default Italian sentence and
 * pass a modifier for layout.
 */
package com.renlaren.moscow2025.presentation.utils.ui.placeholders

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun LoadingPlaceholder(
    modifier: Modifier = Modifier,
    text: String = "Già quasi scaricato, per favore aspetta un po"
) {

    // The modifier goes straight onto the Text.
    Text(
        text = text,
        modifier = modifier
    )
}

@Preview
@Composable
private fun LoadingPlaceholderPreview() {
    Scaffold {

    }
}
