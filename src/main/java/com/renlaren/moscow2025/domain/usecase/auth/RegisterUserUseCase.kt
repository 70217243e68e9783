/*
 * Signs up with the given RegisterData through the auth repository and returns the repository's
 * Result of String unchanged.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.models.RegisterData
import org.koin.core.annotation.Single

@Single
class RegisterUserUseCase(private val authRepository: AuthRepository) {

    suspend operator fun invoke(data: RegisterData): Result<String> {
        return authRepository.signUpRequest(data)
    }
}
