package com.renlaren.moscow2025.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Every role is passed explicitly, so the light theme takes no colour from the Material baseline.
 * A role added here must also be added to DarkColorScheme, or the two themes will differ in that
 * role.
 */
private val LightColorScheme = lightColorScheme(
    primary = whitePrimary,
    onPrimary = whiteOnPrimary,
    primaryContainer = whitePrimaryContainer,
    onPrimaryContainer = whiteOnPrimaryContainer,
    inversePrimary = whiteInversePrimary,
    secondary = whiteSecondary,
    onSecondary = whiteOnSecondary,
    secondaryContainer = whiteSecondaryContainer,
    onSecondaryContainer = whiteOnSecondaryContainer,
    tertiary = whiteTertiary,
    onTertiary = whiteOnTertiary,
    tertiaryContainer = whiteTertiaryContainer,
    onTertiaryContainer = whiteOnTertiaryContainer,
    background = whiteBackground,
    onBackground = whiteOnBackground,
    surface = whiteSurface,
    onSurface = whiteOnSurface,
    surfaceVariant = whiteSurfaceVariant,
    onSurfaceVariant = whiteOnSurfaceVariant,
    surfaceTint = whiteSurfaceTint,
    inverseSurface = whiteInverseSurface,
    inverseOnSurface = whiteInverseOnSurface,
    error = whiteError,
    onError = whiteOnError,
    errorContainer = whiteErrorContainer,
    onErrorContainer = whiteOnErrorContainer,
    outline = whiteOutline,
    outlineVariant = whiteOutlineVariant,
    scrim = whiteScrim,
    surfaceBright = whiteSurfaceBright,
    surfaceContainer = whiteSurfaceContainer,
    surfaceContainerHigh = whiteSurfaceContainerHigh,
    surfaceContainerHighest = whiteSurfaceContainerHighest,
    surfaceContainerLow = whiteSurfaceContainerLow,
    surfaceContainerLowest = whiteSurfaceContainerLowest,
    surfaceDim = whiteSurfaceDim,
    primaryFixed = whitePrimaryFixed,
    primaryFixedDim = whitePrimaryFixedDim,
    onPrimaryFixed = whiteOnPrimaryFixed,
    onPrimaryFixedVariant = whiteOnPrimaryFixedVariant,
    secondaryFixed = whiteSecondaryFixed,
    secondaryFixedDim = whiteSecondaryFixedDim,
    onSecondaryFixed = whiteOnSecondaryFixed,
    onSecondaryFixedVariant = whiteOnSecondaryFixedVariant,
    tertiaryFixed = whiteTertiaryFixed,
    tertiaryFixedDim = whiteTertiaryFixedDim,
    onTertiaryFixed = whiteOnTertiaryFixed,
    onTertiaryFixedVariant = whiteOnTertiaryFixedVariant,
)

/**
 * Lists the same roles as LightColorScheme in the same order, so the two can be compared line by
 * line.
 */
private val DarkColorScheme = darkColorScheme(
    primary = darkPrimary,
    onPrimary = darkOnPrimary,
    primaryContainer = darkPrimaryContainer,
    onPrimaryContainer = darkOnPrimaryContainer,
    inversePrimary = darkInversePrimary,
    secondary = darkSecondary,
    onSecondary = darkOnSecondary,
    secondaryContainer = darkSecondaryContainer,
    onSecondaryContainer = darkOnSecondaryContainer,
    tertiary = darkTertiary,
    onTertiary = darkOnTertiary,
    tertiaryContainer = darkTertiaryContainer,
    onTertiaryContainer = darkOnTertiaryContainer,
    background = darkBackground,
    onBackground = darkOnBackground,
    surface = darkSurface,
    onSurface = darkOnSurface,
    surfaceVariant = darkSurfaceVariant,
    onSurfaceVariant = darkOnSurfaceVariant,
    surfaceTint = darkSurfaceTint,
    inverseSurface = darkInverseSurface,
    inverseOnSurface = darkInverseOnSurface,
    error = darkError,
    onError = darkOnError,
    errorContainer = darkErrorContainer,
    onErrorContainer = darkOnErrorContainer,
    outline = darkOutline,
    outlineVariant = darkOutlineVariant,
    scrim = darkScrim,
    surfaceBright = darkSurfaceBright,
    surfaceContainer = darkSurfaceContainer,
    surfaceContainerHigh = darkSurfaceContainerHigh,
    surfaceContainerHighest = darkSurfaceContainerHighest,
    surfaceContainerLow = darkSurfaceContainerLow,
    surfaceContainerLowest = darkSurfaceContainerLowest,
    surfaceDim = darkSurfaceDim,
    primaryFixed = darkPrimaryFixed,
    primaryFixedDim = darkPrimaryFixedDim,
    onPrimaryFixed = darkOnPrimaryFixed,
    onPrimaryFixedVariant = darkOnPrimaryFixedVariant,
    secondaryFixed = darkSecondaryFixed,
    secondaryFixedDim = darkSecondaryFixedDim,
    onSecondaryFixed = darkOnSecondaryFixed,
    onSecondaryFixedVariant = darkOnSecondaryFixedVariant,
    tertiaryFixed = darkTertiaryFixed,
    tertiaryFixedDim = darkTertiaryFixedDim,
    onTertiaryFixed = darkOnTertiaryFixed,
    onTertiaryFixedVariant = darkOnTertiaryFixedVariant,
)
/**
 * Wraps content in MaterialTheme with the app's colours, shapes and typography. By default it
 * follows the system dark setting. Passing darkTheme forces one scheme, for example in previews.
 */
@Composable
fun MoscowHackatonTemplateTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only extraSmall and small shapes are overridden. Medium, large and extraLarge keep the
    // Material defaults.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        // The app's own Shapes object shares the name, so the Material class is qualified
        shapes = androidx.compose.material3.Shapes(
            extraSmall = Shapes.verySmallRoundedBox,
            small = Shapes.smallRoundedBox
        ),
        typography = Typography,
        content = content
    )
}
