/*
 * Works out where the session stands. It reads the first login state the auth repository emits,
 * and only when that is true it fetches the profile to check whether a first name is filled in.
 * The answer is one of the three SessionState values.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import android.util.Log
import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.interfaces.UserRepository
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.annotation.Single

@Single
class CheckSessionUseCase(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
) {
    private companion object {
        const val TAG = "CheckSessionUseCase"
    }

    suspend operator fun invoke(): SessionState {
        // A flow that ends without emitting counts as not authorized.
        val isUserAuthorized = authRepository.fetchLoginState().firstOrNull() ?: false

        return if (isUserAuthorized) {
            Log.d(TAG, "user authorized, requesting profile")
            val profile = userRepository.fetchProfile().getOrNull()

            // A failed profile fetch yields null, which isNullOrBlank treats as blank, so fetch
            // errors also lead to NotFilledProfile.
            if (profile?.firstName.isNullOrBlank()) {
                Log.d(TAG, "user authorized, first name is blank -> need fill profile")
                SessionState.NotFilledProfile
            } else {
                Log.d(TAG, "user authorized, first name is filled -> user already fill profile")
                SessionState.FilledAndAuthorized
            }
        } else {
            SessionState.NotAuthorized
        }
    }
}
