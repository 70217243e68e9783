package com.renlaren.moscow2025.presentation.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

/**
 * When no controller is passed, a remembered one is created, so content always gets a non-null
 * controller.
 */
@Composable
fun ErrorCollectorScope(
    context: Context,
    navController: NavController? = null,
    errorCallbacks: ErrorCallbacks,
    content: @Composable ErrorCollectorScope.() -> Unit
) = content(
    ErrorCollectorScope(
        context,
        navController = navController ?: rememberNavController(),
        errorCallbacks = errorCallbacks
    )
)
