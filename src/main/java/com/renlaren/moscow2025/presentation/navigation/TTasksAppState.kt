package com.renlaren.moscow2025.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope

/**
 * Remembers and creates an instance of [TTasksAppState]
 */
@Composable
fun rememberTTasksAppState(
    navController: NavHostController = rememberNavController(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) = remember(navController, coroutineScope) {
    // A new state object is made only when navController or coroutineScope changes. Otherwise the
    // same instance is returned across recompositions.
    TTasksAppState(navController, coroutineScope)
}

/**
 * Responsible for holding state related to [TTasksApp] and containing UI-related logic.
 *
 * @param navController The navigation controller for the app.
 * @param coroutineScope The coroutine scope for the app.
 */

@Stable
class TTasksAppState(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope
) {
    /**
     * The current destination of the app.
     */
    val currentDestination: NavDestination?
        get() = navController.currentDestination

    /**
     * Navigate to a destination.
     * @param destination The destination to navigate to.
     * @param builder The navigation options.
     */
    fun navigateTo(destination: AppDestination, builder: NavOptionsBuilder.() -> Unit = {}) {
        // With the default empty builder, default options are used, so a new entry is pushed onto
        // the back stack.
        navController.navigate(destination.route, builder)
    }

    /**
     * Navigate back to the previous destination.
     */
    fun navigateBack(): Boolean {
        // Returns false when nothing could be popped, letting the caller decide what to do
        // instead.
        return navController.popBackStack()
    }

}
