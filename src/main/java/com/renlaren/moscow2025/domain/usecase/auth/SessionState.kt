/*
 * The three outcomes CheckSessionUseCase can return for the current session.
 */
package com.renlaren.moscow2025.domain.usecase.auth

enum class SessionState {
    NotAuthorized,
    NotFilledProfile,
    FilledAndAuthorized
}
