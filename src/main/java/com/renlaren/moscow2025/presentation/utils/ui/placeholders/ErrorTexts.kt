/*
 * Groups the three strings an error placeholder shows, with Italian messages as defaults.
 */
package com.renlaren.moscow2025.presentation.utils.ui.placeholders

data class ErrorTexts(
    val title: String = "Error",
    val mainText: String = "Oh mio dio! \nSembra che qualcosa non va",
    val description: String = "Lavoreremo per sistemare le cose, ti chiediamo tornare più tardi."
)
