/*
 * Keeps trailing-icon lambdas as single shared values: two draw nothing, and one draws a dropdown
 * arrow. The Boolean parameter is the expanded flag, and a change in it animates the arrow's
 * rotation between 0 and 180 degrees.
 */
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
internal object ComposableSingletonsTTTextField {
    /**
     * Emits no content, so a slot given this lambda stays empty.
     */
    internal val emptyTrailingIcon: @Composable () -> Unit = {
    }

    /**
     * Has the same type as dropdownArrowIcon but ignores the flag and draws nothing.
     */
    internal val emptyDropdownTrailingIcon: @Composable (Boolean) -> Unit = { _: Boolean ->
    }

    // Dropdown arrow that turns upside down while expanded.
    internal val dropdownArrowIcon: @Composable (Boolean) -> Unit = {
        val rotation by animateFloatAsState(if (it) 180f else 0f)
        Icon(
            painter = painterResource(R.drawable.ic_arr_dropdown),
            contentDescription = null,
            modifier = Modifier.size(24.dp).rotate(rotation),
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
