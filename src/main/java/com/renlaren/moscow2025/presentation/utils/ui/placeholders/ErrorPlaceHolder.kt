/*
 * Draws a centred error message as a column of texts spaced by the medium padding, with an
 * optional button under them. Flags pick which parts appear and whether the small or large text
 * sizes are used. Texts come from an ErrorTexts value, and the button calls the supplied callback.
 * A preview renders it through a shared scaffold lambda.
 */
package com.renlaren.moscow2025.presentation.utils.ui.placeholders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.renlaren.moscow2025.presentation.theme.MoscowHackatonTemplateTheme
import com.renlaren.moscow2025.presentation.theme.Paddings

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
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Paddings.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title appears only when showTop is set and uses the error colour. The small flag
        // moves every text one step down the type scale, so titleLarge becomes titleMedium and
        // bodyLarge becomes bodyMedium.
        if (showTop) {
            Text(
                text = errorTexts.title,
                color = colors.error,
                style = if (small) typography.titleMedium else typography.titleLarge
            )
        }
        Text(
            text = errorTexts.mainText,
            color = colors.onBackground,
            textAlign = TextAlign.Center,
            style = if (small) typography.bodyMedium else typography.bodyLarge
        )
        Text(
            text = errorTexts.description,
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = if (small) typography.bodySmall else typography.bodyMedium
        )
        // When showButton is false no button is drawn, so onHomeButtonClickCallback is never
        // invoked even though it must still be passed.
        if (showButton) {
            Button(onClick = onHomeButtonClickCallback) {
                Text(text = actionText, style = typography.labelLarge)
            }
        }
    }
}

/**
 * Previews the large, titled variant inside a themed scaffold through the shared singleton lambda.
 */
@PreviewDefault
@Composable
internal fun ErrorPlaceHolderPreview() = MoscowHackatonTemplateTheme(
    content = ComposableSingletonsErrorPlaceHolder.errorPlaceholderScaffold
)
