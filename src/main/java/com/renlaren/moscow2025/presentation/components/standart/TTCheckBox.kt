/*
 * Draws a display-only checkbox: a 1 dp rounded border in the given color, with a checkmark of the
 * same color animated in when checked is true. It has no click handling, so the caller owns the
 * checked state and any toggling.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.theme.Shapes

@Composable
fun TCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    color: Color
) {
    // The box has no size of its own, and the unchecked branch draws nothing. Its visible size
    // therefore comes only from the caller's modifier.
    val boxModifier = modifier
        .background(Color.Transparent)
        .border(width = 1.dp, color = color, shape = Shapes.verySmallRoundedBox)
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on checked, so flipping it animates between the icon and empty content.
        AnimatedContent(checked) { isChecked ->
            if (isChecked) {
                // The icon fills the box minus a 2 dp inset, keeping the mark inside the 1 dp
                // border.
                Icon(
                    painter = painterResource(R.drawable.ic_checkmark),
                    contentDescription = "checkmark",
                    tint = color,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(2.dp)
                )
            }
        }
    }
}
