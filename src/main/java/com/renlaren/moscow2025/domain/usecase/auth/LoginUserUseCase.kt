/*
 * Signs in with the given LoginData through the auth repository and returns its Result, which
 * holds a String on success.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.models.LoginData
import org.koin.core.annotation.Single

@Single
class LoginUserUseCase(
    private val authRepository: AuthRepository,
) {

    suspend operator fun invoke(data: LoginData): Result<String> {
        return authRepository.signInRequest(data)
    }
}
