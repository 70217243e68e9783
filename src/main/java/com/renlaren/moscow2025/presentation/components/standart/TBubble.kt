/*
 * Draws a rounded tag label whose background, border and content colors animate between the
 * theme's primary and secondary roles as isSelected changes. The composable reads theme shapes,
 * typography and colors, derives three animated colors from isSelected, then lays out the text and
 * an optional remove icon in a row. The icon is shown only when onDelete is non-null, and tapping
 * it runs that callback without a ripple.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.theme.Shapes
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable

@Composable
fun TBubble(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean = false,
    onDelete: (() -> Unit)? = null
) {
    val shapes = MaterialTheme.shapes

    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme

    // Each animateColorAsState call animates toward its new target when isSelected flips, instead
    // of switching instantly.
    val bubbleColor by animateColorAsState(
        if (isSelected) colorScheme.primary
        else colorScheme.secondary
    )
    val bubbleBorderColor by animateColorAsState(
        if (isSelected) colorScheme.primaryFixed
        else colorScheme.secondaryFixed
    )
    val contentColor by animateColorAsState(
        if (isSelected) colorScheme.onPrimary
        else colorScheme.onSecondary
    )

    // Background and border come before padding, so they cover the padded area and not just the
    // content.
    Row(
        modifier
            .background(
                color = bubbleColor,
                shape = shapes.small
            )
            .border(1.dp, bubbleBorderColor, shapes.small)
            .clip(Shapes.smallRoundedBox)
            .padding(horizontal = Paddings.small, vertical = Paddings.verySmall),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The explicit 16.sp size overrides labelLarge's font size, while the rest of that style
        // still applies.
        Text(
            text = text,
            color = contentColor,
            fontSize = 16.sp,
            style = typography.labelLarge
        )
        // Without a callback, neither the spacer nor the icon is composed, so a read-only bubble
        // shows only its label.
        if (onDelete != null) {
            Spacer(Modifier.width(Paddings.verySmall))
            // Tinting with contentColor keeps the icon in step with the text's color animation.
            Icon(
                painter = painterResource(R.drawable.ic_remove),
                contentDescription = "Remove",
                modifier = Modifier.noRippleClickable(onDelete),
                tint = contentColor
            )
        }
    }
}
