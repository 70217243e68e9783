/*
 * Defines the app's font family from three bundled font resources, and the text styles that
 * Theme.kt passes into MaterialTheme.
 */
package com.renlaren.moscow2025.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.renlaren.moscow2025.R

/**
 * Three faces keyed by weight. When text asks for Bold, Medium or Normal, Compose picks the face
 * registered for that weight, so each weight uses its own font file.
 */
val TinkoffSansFamily = FontFamily(
    Font(R.font.tinkoff_sans_bold, weight = FontWeight.Bold),
    Font(R.font.tinkoff_sans_regular, weight = FontWeight.Normal),
    Font(R.font.tinkoff_sans_medium, weight = FontWeight.Medium)
)

/**
 * Only titleLarge, titleMedium and labelLarge use this family; every other style keeps Material's
 * default typography.
 */
val Typography = Typography(
    titleLarge = TextStyle(
        fontFamily = TinkoffSansFamily,
        fontWeight = FontWeight.Bold
    ),
    titleMedium = TextStyle(
        fontFamily = TinkoffSansFamily,
        fontWeight = FontWeight.Medium
    ),
    labelLarge = TextStyle(
        fontFamily = TinkoffSansFamily,
        fontWeight = FontWeight.Normal
    )
)
