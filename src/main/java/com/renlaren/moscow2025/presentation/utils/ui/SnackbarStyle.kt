/*
 * Names the two visual variants a snackbar can take: success or error.
 */
package com.renlaren.moscow2025.presentation.utils.ui

enum class SnackbarStyle {
    Success, Error
}
