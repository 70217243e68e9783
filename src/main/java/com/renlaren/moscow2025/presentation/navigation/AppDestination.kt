/*
 * Fixed route strings for every screen in the app. The routes hold no argument placeholders, so
 * the ARG_ constants name values that are passed separately, for example in a Bundle.
 */
package com.renlaren.moscow2025.presentation.navigation

sealed class AppDestination(
    val route: String,
) {
    data object Login : AppDestination("app/login")

    data object Register : AppDestination("app/register")

    data object Main : AppDestination("app/main")

    data object Profile : AppDestination("app/profile")

    data object FillProfile : AppDestination("app/fill_profile")

    data object ResumeCreation : AppDestination("resume/creation")

    data object ResumeDetails : AppDestination("resume/details") {
        const val ARG_ID = "id"
    }

    data object ResumeEdit : AppDestination("resume/edit") {
        const val ARG_ID = "id"
    }

    data object ResumeHistory : AppDestination("resume/history") {
        const val ARG_ID = "id"
    }

    /**
     * The diff screen takes two keys, one for each version being compared.
     */
    data object ResumeDiff : AppDestination("resume/diff") {
        const val ARG_FIRST = "first_version"
        const val ARG_SECOND = "second_version"
    }
}
