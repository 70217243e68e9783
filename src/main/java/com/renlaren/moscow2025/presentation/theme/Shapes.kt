/*
 * Rounded-corner shapes; the smaller one takes its 4 dp radius from Paddings.verySmall.
 */
package com.renlaren.moscow2025.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Shapes {
    val verySmallRoundedBox = RoundedCornerShape(Paddings.verySmall)

    val smallRoundedBox = RoundedCornerShape(10.dp)
}
