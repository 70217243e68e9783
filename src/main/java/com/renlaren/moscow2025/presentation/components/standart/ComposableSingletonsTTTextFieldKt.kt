package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renlaren.moscow2025.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsTTTextFieldKt {
    /**
     * Draws nothing, for a composable slot that has to be filled but should stay empty.
     */
    internal val `lambda$1884063990`: @Composable () -> Unit = {
    }

    /**
     * Takes the expanded flag but ignores it and draws nothing, unlike the arrow below, which
     * animates from 0 to 180 degrees when the flag turns true.
     */
    internal val `lambda$714764206`: @Composable (Boolean) -> Unit = { _: Boolean ->
    }

    // Dropdown arrow that turns upside down while expanded.
    internal val `lambda$36265957`: @Composable (Boolean) -> Unit = {
        val rotation by animateFloatAsState(if (it) 180f else 0f)
        Icon(
            painter = painterResource(R.drawable.ic_arr_dropdown),
            contentDescription = null,
            modifier = Modifier.size(24.dp).rotate(rotation),
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
