package com.renlaren.moscow2025.presentation.utils.ui.placeholders

import androidx.compose.ui.tooling.preview.Preview

/**
 * Default preview: a light-background preview of the annotated composable.
 */
@Preview(showBackground = true)
annotation class PreviewDefault
