/*
 * Defines authentication: sign-in and sign-up suspend and report failure through Result, while
 * login state is observed as a Boolean Flow.
 */
package com.renlaren.moscow2025.domain.interfaces

import com.renlaren.moscow2025.domain.models.LoginData
import com.renlaren.moscow2025.domain.models.RegisterData
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    suspend fun signInRequest(request: LoginData): Result<String>
    suspend fun signUpRequest(request: RegisterData): Result<String>
    fun fetchLoginState(): Flow<Boolean>
    suspend fun clearLoginData()
}
