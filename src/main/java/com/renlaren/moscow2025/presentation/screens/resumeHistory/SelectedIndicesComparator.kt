package com.renlaren.moscow2025.presentation.screens.resumeHistory

import androidx.compose.runtime.snapshots.SnapshotStateMap

// Entries with a higher selection index come first; unselected ones go last
fun <T> selectedIndicesComparator(selectedIndices: SnapshotStateMap<String, Int>) =
    Comparator<Pair<String, T>> { p1, p2 ->
        val i1 = selectedIndices[p1.first] ?: Int.MIN_VALUE
        val i2 = selectedIndices[p2.first] ?: Int.MIN_VALUE

        // Swapped for descending order; unselected entries tie, so a stable sort keeps their
        // relative order.
        i2.compareTo(i1)
    }
