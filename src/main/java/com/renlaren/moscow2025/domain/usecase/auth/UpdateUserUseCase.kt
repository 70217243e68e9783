/*
 * Delegates profile updates straight to UserRepository.updateProfile and hands back its
 * Result<User> unchanged, with one instance shared through Koin's @Single.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import com.renlaren.moscow2025.domain.interfaces.UserRepository
import com.renlaren.moscow2025.domain.models.UpdateUserData
import com.renlaren.moscow2025.domain.models.User
import org.koin.core.annotation.Single

@Single
class UpdateUserUseCase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(data: UpdateUserData): Result<User> {
        return userRepository.updateProfile(data)
    }
}
