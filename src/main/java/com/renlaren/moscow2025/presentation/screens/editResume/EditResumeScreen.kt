/*
 * Edit screen that reuses the create-resume UI with its own title and button text. It takes the
 * resume id from the navigation arguments and uses a view model that fills the form from an
 * existing resume.
 */
package com.renlaren.moscow2025.presentation.screens.editResume

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.renlaren.moscow2025.presentation.screens.createResume.CreateResumeScreen
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The parameters lambda is remembered per back-stack entry, so the id is read again only when
 * navigation moves to a different entry. A missing arguments bundle or id key yields an empty id.
 */
@Composable
fun ErrorCollectorScope.EditResumeScreen(
    navBackStackEntry: NavBackStackEntry,
    viewModel: EditResumeViewModel = koinViewModel(
        parameters = remember(navBackStackEntry) {
            { parametersOf(navBackStackEntry.arguments?.getString("id", "") ?: "") }
        }
    ),
    openResumeDetails: (String) -> Unit,
    goBack: () -> Unit,
) {
    // Callbacks are passed through unchanged, so submitting and leaving work as on the create
    // screen.
    CreateResumeScreen(
        goBack = goBack,
        openResumeDetails = openResumeDetails,
        viewModel = viewModel,
        title = "Изменить резюме",
        submitButtonText = "Пересчитать",
    )
}
