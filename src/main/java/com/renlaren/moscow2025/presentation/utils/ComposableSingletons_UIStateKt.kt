package com.renlaren.moscow2025.presentation.utils

import androidx.compose.runtime.Composable

/**
 * Both hold empty composable bodies, so invoking either emits no UI.
 */
internal val lambda284740700: @Composable () -> Unit = {  }

internal val lambda384977679: @Composable () -> Unit = {  }
