/*
 * Logs the user out in two steps, clearing login data first and then local user data, and returns
 * nothing.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.interfaces.UserRepository
import org.koin.core.annotation.Single

@Single
class LogOutUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke() {
        // If this call throws, the local user data below is never cleared.
        authRepository.clearLoginData()
        userRepository.clearLocalUserData()
    }
}
