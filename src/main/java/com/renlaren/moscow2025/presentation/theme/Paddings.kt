/*
 * Shared spacing sizes in dp, rising from 4 to 20.
 */
package com.renlaren.moscow2025.presentation.theme

import androidx.compose.ui.unit.dp

object Paddings {
    val verySmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 20.dp
}
