/*
 * Builds the app's Compose navigation graph, with one destination per AppDestination route, and
 * turns each screen's callbacks into NavHostController calls. The start route is the restored
 * session destination when there is one, otherwise Login. The whole NavHost sits inside
 * ErrorCollectorScope, which receives the same context and controller plus an ErrorCallbacks
 * object. The sign-in and sign-up screens replace their own back stack entries with popUpTo, while
 * the resume screens push and pop normally. One SnackbarHostState is shared by the Login,
 * Register, FillProfile and Profile screens.
 */
package com.renlaren.moscow2025.presentation.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.presentation.screens.createResume.CreateResumeScreen
import com.renlaren.moscow2025.presentation.screens.diffScreen.ResumeDiffScreen
import com.renlaren.moscow2025.presentation.screens.editResume.EditResumeScreen
import com.renlaren.moscow2025.presentation.screens.fillProfile.FillProfileScreen
import com.renlaren.moscow2025.presentation.screens.login.LoginScreen
import com.renlaren.moscow2025.presentation.screens.main.MainScreen
import com.renlaren.moscow2025.presentation.screens.profile.ProfileScreen
import com.renlaren.moscow2025.presentation.screens.register.RegisterScreen
import com.renlaren.moscow2025.presentation.screens.resumeDetails.ResumeDetailsScreen
import com.renlaren.moscow2025.presentation.screens.resumeHistory.ResumeHistoryScreen
import com.renlaren.moscow2025.presentation.utils.ErrorCallbacks
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope

@Composable
fun TTasksNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    sessionDestination: AppDestination? = null,
    context: Context,
    requestNotifyPermissions: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // A null session falls back to Login. A restored Main destination, for example, starts the
    // graph at Main, so Login is never put on the back stack.
    val startDestination = sessionDestination?.route ?: AppDestination.Login.route

    ErrorCollectorScope(
        context = context,
        navController = navController,
        errorCallbacks = object : ErrorCallbacks {
            override fun processConnectionError(networkError: NetworkError.Connection) {
            }

            override fun processUnexpectedError(networkError: NetworkError.Unexpected) {
            }

        }
    ) {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier
        ) {

            composable(route = AppDestination.Login.route) {
                // remember(navController) keeps the same lambda instance across recompositions
                // while the controller stays the same, so the screen receives stable callback
                // parameters.
                LoginScreen(
                    snackbarHostState = snackbarHostState,
                    onRegisterClick = remember(navController) {
                        { navController.navigate(AppDestination.Register.route) }
                    },
                    onSuccess = remember(navController) {
                        {
                            navController.navigate(AppDestination.Main.route) {
                                // Login is popped inclusively, which leaves Main alone on the
                                // stack, so Back from Main leaves the graph instead of showing the
                                // login form again.
                                popUpTo(AppDestination.Login.route) { inclusive = true }
                            }
                        }
                    }
                )
            }

            composable(route = AppDestination.Register.route) {
                // Register is reached from Login by a plain navigate, so popping it in
                // onLoginClick returns to the Login entry that is still underneath.
                RegisterScreen(
                    snackbarHostState = snackbarHostState,
                    onLoginClick = remember(navController) {
                        { navController.popBackStack() }
                    },
                    onSuccess = remember(navController) {
                        {
                            navController.navigate(AppDestination.FillProfile.route) {
                                // Only Register is removed here, so Back from FillProfile cannot
                                // reopen the registration form, while the Login entry below it
                                // stays until FillProfile's own popUpTo clears the graph.
                                popUpTo(AppDestination.Register.route) { inclusive = true }
                            }
                        }
                    }
                )
            }

            composable(route = AppDestination.FillProfile.route) {
                FillProfileScreen(
                    snackbarHostState = snackbarHostState,
                    onSuccess = remember(navController) {
                        {
                            navController.navigate(AppDestination.Main.route) {
                                // FillProfile and the entries below it, such as Login after
                                // registration, are dropped so Back from Main cannot reopen them.
                                popUpTo(navController.graph.id) { inclusive = true }
                            }
                        }
                    },
                )
            }

            composable(route = AppDestination.Main.route) {
                // The resume id is sent as the "id" string in a Bundle passed with the
                // ResumeDetails route. The details screen gets no callbacks and works only from
                // its back stack entry.
                MainScreen(
                    openResumeDetails = remember(navController) {
                        { id -> navController.navigate(AppDestination.ResumeDetails.route, Bundle().apply { putString("id", id) }) }
                    },
                    openCreateResume = remember(navController) {
                        { navController.navigate(AppDestination.ResumeCreation.route) }
                    },
                    requestNotifyPermissions = requestNotifyPermissions
                )
            }

            // Profile's exit path does not pop to an existing Login entry. It clears the graph and
            // pushes a fresh Login, which works even when the session started directly at Main.
            composable(route = AppDestination.Profile.route) {
                ProfileScreen(
                    snackbarHostState = snackbarHostState,
                    navigateToLoginScreen = remember(navController) {
                        {
                            navController.navigate(AppDestination.Login.route) {
                                // Every signed-in screen is removed, so Back from Login does not
                                // reopen them.
                                popUpTo(navController.graph.id) { inclusive = true }
                            }
                        }
                    }
                )
            }

            composable(route = AppDestination.ResumeDetails.route) {
                // "it" is the NavBackStackEntry, passed whole, so the screen sees whatever
                // arguments arrived with the navigation, such as the "id" Bundle.
                ResumeDetailsScreen(it)
            }

            composable(route = AppDestination.ResumeCreation.route) {
                // openResumeDetails pushes the details screen on top of the creation entry without
                // popping it, so Back from the details screen comes back to the creation screen.
                CreateResumeScreen(
                    goBack = remember(navController) {
                        { navController.popBackStack() }
                    },
                    openResumeDetails = remember(navController) {
                        { id -> navController.navigate(AppDestination.ResumeDetails.route, Bundle().apply { putString("id", id) }) }
                    }
                )
            }

            composable(route = AppDestination.ResumeEdit.route) {
                // Same pattern as creation: the details screen is pushed above the edit entry, and
                // goBack pops only the edit entry itself.
                EditResumeScreen(
                    it,
                    openResumeDetails = remember(navController) {
                        { id -> navController.navigate(AppDestination.ResumeDetails.route, Bundle().apply { putString("id", id) }) }
                    },
                    goBack = remember(navController) {
                        { navController.popBackStack() }
                    }
                )
            }

            composable(route = AppDestination.ResumeHistory.route) {
                // History receives its back stack entry for arguments, and onBack removes just
                // this entry.
                ResumeHistoryScreen(
                    it,
                    onBack = remember(navController) {
                        { navController.popBackStack() }
                    }
                )
            }

            composable(route = AppDestination.ResumeDiff.route) {
                // The diff screen gets only its back stack entry. This graph passes it no
                // navigation callbacks, so leaving it is left to the system Back handling of the
                // NavHost.
                ResumeDiffScreen(it)
            }

        }
    }
}
