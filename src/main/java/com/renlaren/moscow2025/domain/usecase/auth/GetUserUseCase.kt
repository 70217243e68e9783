/*
 * Passes the profile fetch straight through to the user repository and returns its Result
 * unchanged, for callers to unwrap.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import com.renlaren.moscow2025.domain.interfaces.UserRepository
import com.renlaren.moscow2025.domain.models.User
import org.koin.core.annotation.Single

@Single
class GetUserUseCase(
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(): Result<User> {
        return userRepository.fetchProfile()
    }
}
