/*
 * Adds two click modifiers. The first tints its ripple with an optional colour and otherwise falls
 * back to the theme's current indication. The second reacts to clicks with no visual feedback at
 * all. Each keeps its own remembered interaction source, so press state survives recomposition.
 */
package com.renlaren.moscow2025.presentation.utils.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo

fun Modifier.clickable(
    rippleColor: Color? = null,
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["rippleColor"] = rippleColor
        properties["onClick"] = onClick
    }
) {
    // A null rippleColor selects LocalIndication.current, so an untinted call looks like the
    // standard clickable.
    val indication = rippleColor?.let {
        ripple(color = it)
    } ?: LocalIndication.current

    val tagInteractionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = tagInteractionSource,
        indication = indication
    ) {
        onClick()
    }
}

@Composable
fun Modifier.noRippleClickable(onClick: () -> Unit) = this.clickable(
    interactionSource = remember { MutableInteractionSource() },
    indication = null,
    onClick = onClick
)
