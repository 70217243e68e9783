/*
 * Builds the app's Material 3 theme by combining two fixed color schemes with the app's shapes and
 * typography. LightColorScheme and DarkColorScheme map each listed Material color role to a White-
 * or Dark-prefixed constant from this package. MoscowHackatonTemplateTheme picks one of the two
 * schemes on each call, based on its darkTheme flag. It passes that scheme to MaterialTheme,
 * together with a Shapes instance built from two of the app's rounded boxes and the Typography
 * from Type.kt. MaterialTheme then makes all of these available to everything composed inside
 * content.
 */
package com.renlaren.moscow2025.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Light palette, with each role set by name, including the fixed and surface-container roles. It
 * is built once when the file loads and is shared by every call to the theme function.
 */
private val LightColorScheme = lightColorScheme(
    primary = WhitePrimary,
    onPrimary = WhiteOnPrimary,
    primaryContainer = WhitePrimaryContainer,
    onPrimaryContainer = WhiteOnPrimaryContainer,
    inversePrimary = WhiteInversePrimary,
    secondary = WhiteSecondary,
    onSecondary = WhiteOnSecondary,
    secondaryContainer = WhiteSecondaryContainer,
    onSecondaryContainer = WhiteOnSecondaryContainer,
    tertiary = WhiteTertiary,
    onTertiary = WhiteOnTertiary,
    tertiaryContainer = WhiteTertiaryContainer,
    onTertiaryContainer = WhiteOnTertiaryContainer,
    background = WhiteBackground,
    onBackground = WhiteOnBackground,
    surface = WhiteSurface,
    onSurface = WhiteOnSurface,
    surfaceVariant = WhiteSurfaceVariant,
    onSurfaceVariant = WhiteOnSurfaceVariant,
    surfaceTint = WhiteSurfaceTint,
    inverseSurface = WhiteInverseSurface,
    inverseOnSurface = WhiteInverseOnSurface,
    error = WhiteError,
    onError = WhiteOnError,
    errorContainer = WhiteErrorContainer,
    onErrorContainer = WhiteOnErrorContainer,
    outline = WhiteOutline,
    outlineVariant = WhiteOutlineVariant,
    scrim = WhiteScrim,
    surfaceBright = WhiteSurfaceBright,
    surfaceContainer = WhiteSurfaceContainer,
    surfaceContainerHigh = WhiteSurfaceContainerHigh,
    surfaceContainerHighest = WhiteSurfaceContainerHighest,
    surfaceContainerLow = WhiteSurfaceContainerLow,
    surfaceContainerLowest = WhiteSurfaceContainerLowest,
    surfaceDim = WhiteSurfaceDim,
    primaryFixed = WhitePrimaryFixed,
    primaryFixedDim = WhitePrimaryFixedDim,
    onPrimaryFixed = WhiteOnPrimaryFixed,
    onPrimaryFixedVariant = WhiteOnPrimaryFixedVariant,
    secondaryFixed = WhiteSecondaryFixed,
    secondaryFixedDim = WhiteSecondaryFixedDim,
    onSecondaryFixed = WhiteOnSecondaryFixed,
    onSecondaryFixedVariant = WhiteOnSecondaryFixedVariant,
    tertiaryFixed = WhiteTertiaryFixed,
    tertiaryFixedDim = WhiteTertiaryFixedDim,
    onTertiaryFixed = WhiteOnTertiaryFixed,
    onTertiaryFixedVariant = WhiteOnTertiaryFixedVariant,
)

/**
 * Dark palette listing the same roles in the same order as the light one. Switching between the
 * two schemes therefore changes the color values but never changes which roles are customised.
 */
private val DarkColorScheme = darkColorScheme(
    primary = DarkPrimary,
    onPrimary = DarkOnPrimary,
    primaryContainer = DarkPrimaryContainer,
    onPrimaryContainer = DarkOnPrimaryContainer,
    inversePrimary = DarkInversePrimary,
    secondary = DarkSecondary,
    onSecondary = DarkOnSecondary,
    secondaryContainer = DarkSecondaryContainer,
    onSecondaryContainer = DarkOnSecondaryContainer,
    tertiary = DarkTertiary,
    onTertiary = DarkOnTertiary,
    tertiaryContainer = DarkTertiaryContainer,
    onTertiaryContainer = DarkOnTertiaryContainer,
    background = DarkBackground,
    onBackground = DarkOnBackground,
    surface = DarkSurface,
    onSurface = DarkOnSurface,
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = DarkOnSurfaceVariant,
    surfaceTint = DarkSurfaceTint,
    inverseSurface = DarkInverseSurface,
    inverseOnSurface = DarkInverseOnSurface,
    error = DarkError,
    onError = DarkOnError,
    errorContainer = DarkErrorContainer,
    onErrorContainer = DarkOnErrorContainer,
    outline = DarkOutline,
    outlineVariant = DarkOutlineVariant,
    scrim = DarkScrim,
    surfaceBright = DarkSurfaceBright,
    surfaceContainer = DarkSurfaceContainer,
    surfaceContainerHigh = DarkSurfaceContainerHigh,
    surfaceContainerHighest = DarkSurfaceContainerHighest,
    surfaceContainerLow = DarkSurfaceContainerLow,
    surfaceContainerLowest = DarkSurfaceContainerLowest,
    surfaceDim = DarkSurfaceDim,
    primaryFixed = DarkPrimaryFixed,
    primaryFixedDim = DarkPrimaryFixedDim,
    onPrimaryFixed = DarkOnPrimaryFixed,
    onPrimaryFixedVariant = DarkOnPrimaryFixedVariant,
    secondaryFixed = DarkSecondaryFixed,
    secondaryFixedDim = DarkSecondaryFixedDim,
    onSecondaryFixed = DarkOnSecondaryFixed,
    onSecondaryFixedVariant = DarkOnSecondaryFixedVariant,
    tertiaryFixed = DarkTertiaryFixed,
    tertiaryFixedDim = DarkTertiaryFixedDim,
    onTertiaryFixed = DarkOnTertiaryFixed,
    onTertiaryFixedVariant = DarkOnTertiaryFixedVariant,
)
/**
 * Wraps content in the app theme. darkTheme defaults to the system setting, read during
 * composition, so a change of system mode recomposes the tree with the other scheme. Passing true
 * or false instead fixes the mode regardless of the system, for example in a preview.
 */
@Composable
fun MoscowHackatonTemplateTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only the extraSmall and small shape slots are filled; medium, large and extraLarge keep
    // Material's defaults. Components inside content read these values back through
    // MaterialTheme.colorScheme, MaterialTheme.shapes and MaterialTheme.typography.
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
