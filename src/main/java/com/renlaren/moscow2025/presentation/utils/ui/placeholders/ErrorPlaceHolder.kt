package com.renlaren.moscow2025.presentation.utils.ui.placeholders

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renlaren.moscow2025.presentation.theme.MoscowHackatonTemplateTheme

@Composable
fun ErrorPlaceholder(
    modifier: Modifier = Modifier,
    showTop: Boolean = false,
    small: Boolean = false,
    showButton: Boolean = true,
    errorTexts: ErrorTexts = ErrorTexts(),
    actionText: String = "Ok",
    onHomeButtonClickCallback: () -> Unit,
) {
    // TODO: finish composable; the parameters are not rendered yet

    Text(text = "Error")
}

/**
 * Renders the placeholder inside a Scaffold under the app theme, with showTop on and a no-op
 * action.
 */
@PreviewDefault
@Composable
internal fun ErrorPlaceHolderPreview() = MoscowHackatonTemplateTheme(
    content = ComposableSingletonsErrorPlaceHolderKt.`lambda-1`
)
