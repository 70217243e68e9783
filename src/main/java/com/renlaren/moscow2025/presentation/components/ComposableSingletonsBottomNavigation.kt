package com.renlaren.moscow2025.presentation.components

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsBottomNavigation {
    // Bottom navigation bar pinned to the bottom of the screen, logging and tracking the selected item.
    internal val pinnedBottomNavigation: @Composable () -> Unit = {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selection survives recomposition through remember but starts again at index 0
            // whenever this content leaves and re-enters composition, and it is not saved across
            // configuration changes.
            var selectedIndex by remember { mutableIntStateOf(0) }
            // Each index passed back by onSelect is logged under the "click" tag and stored,
            // which recomposes the bar with the new selectedIndex.
            TBottomNavigation(
                onSelect = {
                    Log.d("click", it.toString())
                    selectedIndex = it
                },
                selectedPage = selectedIndex,
            )
        }
    }
}
