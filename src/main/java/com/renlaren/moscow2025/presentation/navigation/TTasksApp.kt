/*
 * Builds the app's root UI: a themed Scaffold whose content is the navigation host, with a
 * snackbar host and an optional bottom navigation bar. The current back-stack route decides
 * whether the bar shows and which tab is highlighted. Tab clicks navigate through the
 * navController held in appState, which is the same controller that drives TTasksNavHost, so the
 * bar follows what the host shows. One SnackbarHostState is shared with the nav host so its
 * screens can show messages in the Scaffold's snackbar host.
 */
package com.renlaren.moscow2025.presentation.navigation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import com.renlaren.moscow2025.presentation.components.TBottomNavigation
import com.renlaren.moscow2025.presentation.theme.MoscowHackatonTemplateTheme

/**
 * Корневой композабл приложения: Scaffold с нижней навигацией, хостом для snackbar и навигационным графом.
 */


@Composable
fun TTasksApp(
    appState: TTasksAppState = rememberTTasksAppState(),
    context: Context,
    requestNotifyPermissions: () -> Unit,
    sessionDestination: AppDestination? = null
) {


    MoscowHackatonTemplateTheme {
        // remember keeps one SnackbarHostState across recompositions, so the nav host and
        // SnackbarHost always refer to the same instance.
        val snackbarHostState = remember { SnackbarHostState() }


        // Текущая выбранная страница нижней навигации; null — панель скрыта
        var selectedPage by remember { mutableStateOf<Int?>(null) }

        // Когда текущий маршрут изменяется, обновляем selectedPage
        when (appState.navController.currentBackStackEntryAsState().value?.destination?.route) {
            // This when runs again whenever the observed back-stack entry changes; routes not
            // listed here leave selectedPage as it was.
            AppDestination.Login.route -> selectedPage = null
            AppDestination.Register.route -> selectedPage = null
            // For example, reaching the Main route sets selectedPage to 0, so the bar appears with
            // the first tab selected.
            AppDestination.Main.route -> selectedPage = 0
            AppDestination.Profile.route -> selectedPage = 1
        }

        // The content receives innerPadding so the nav host is laid out clear of the bottom bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                selectedPage?.run {
                    // Keyed on appState, the same click lambda is reused across recompositions
                    // until appState changes; indexes other than 0 and 1 do nothing.
                    val rememberedNavigateToPage = remember(appState) {
                        { newPage: Int ->
                            when (newPage) {
                                0 -> appState.navController.navigate(AppDestination.Main.route)
                                1 -> appState.navController.navigate(AppDestination.Profile.route)
                            }
                        }
                    }
                    // background comes before windowInsetsPadding, so the surface colour also
                    // fills the system navigation-bar inset.
                    TBottomNavigation(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surfaceContainer)
                            .windowInsetsPadding(WindowInsets.navigationBars),
                        // Передаем состояние
                        selectedPage = this,
                        // Обработчик клика
                        onSelect = rememberedNavigateToPage
                    )
                }
            },

            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = ComposableSingletonsTTasksApp.styledSnackbar
                )
            }
        ) { innerPadding ->
            TTasksNavHost(
                navController = appState.navController,
                snackbarHostState = snackbarHostState,
                modifier = Modifier.padding(innerPadding),
                context = context,
                sessionDestination = sessionDestination,
                requestNotifyPermissions = requestNotifyPermissions
            )
        }
    }
}
