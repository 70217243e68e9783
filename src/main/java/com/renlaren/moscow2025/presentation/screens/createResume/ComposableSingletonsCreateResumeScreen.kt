/*
 * Keeps one composable lambda as an object property, so the delete label is defined once and
 * shared by every use.
 */
package com.renlaren.moscow2025.presentation.screens.createResume

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Content of the delete button in the resume form
object ComposableSingletonsCreateResumeScreen {

    /**
     * The RowScope receiver means it runs only inside a Row slot such as button content, and the
     * explicit 18 sp overrides labelLarge's size.
     */
    internal val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Удалить",
            fontSize = 18.sp,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
