/*
 * Two empty composable lambdas that can be passed as no-op content.
 */
package com.renlaren.moscow2025.presentation.utils

import androidx.compose.runtime.Composable

internal val noContent: @Composable () -> Unit = {  }

internal val emptyContent: @Composable () -> Unit = {  }
