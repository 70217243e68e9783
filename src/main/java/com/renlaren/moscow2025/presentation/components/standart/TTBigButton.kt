/*
 * Two full-width Material 3 buttons that share one pattern: while isLoading is true, the button is
 * disabled and shows a spinner instead of its label. They differ in height, label size, and
 * whether primary is the container color or the content color.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renlaren.moscow2025.presentation.theme.Shapes

@Composable
fun BigButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    isLoading: Boolean
) {
    val colorScheme = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    // This shadows the parameter. Full width and a 60 dp height are appended after the caller's
    // chain, so every BigButton gets this size.
    val modifier = modifier
        .fillMaxWidth()
        .height(60.dp)
    val shape = Shapes.smallRoundedBox
    // The disabled colors repeat the enabled ones, so the loading state only swaps the content and
    // does not dim the button. The scheme is inverted here: an onPrimary fill with primary
    // content.
    val colors = ButtonColors(
        containerColor = colorScheme.onPrimary,
        contentColor = colorScheme.primary,
        disabledContainerColor = colorScheme.onPrimary,
        disabledContentColor = colorScheme.primary
    )
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = !isLoading,
        shape = shape,
        colors = colors
    ) {
        if (isLoading) {
            CircularProgressIndicator()
        } else {
            Text(
                text = text,
                style = typography.labelMedium,
                fontSize = 24.sp
            )
        }
    }
}


@Composable
fun MediumButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonText: String,
    isLoading: Boolean
) {
    val colorScheme = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    // This is the same pattern as BigButton, with full width appended after the caller's modifiers
    // but a 40 dp height.
    val modifier = modifier
        .fillMaxWidth()
        .height(40.dp)
    val shape = Shapes.smallRoundedBox
    // This uses a primary fill with onPrimary content, the reverse of BigButton. The disabled
    // colors again match the enabled ones, so loading does not change the button's look.
    val colors = ButtonColors(
        containerColor = colorScheme.primary,
        contentColor = colorScheme.onPrimary,
        disabledContainerColor = colorScheme.primary,
        disabledContentColor = colorScheme.onPrimary
    )
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = !isLoading,
        shape = shape,
        colors = colors
    ) {
        if (isLoading) {
            CircularProgressIndicator()
        } else {
            Text(
                text = buttonText,
                style = typography.labelMedium,
                fontSize = 16.sp
            )
        }
    }
}
