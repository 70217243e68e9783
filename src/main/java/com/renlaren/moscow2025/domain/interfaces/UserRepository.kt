package com.renlaren.moscow2025.domain.interfaces

import com.renlaren.moscow2025.domain.models.UpdateUserData
import com.renlaren.moscow2025.domain.models.User
import kotlinx.coroutines.flow.Flow

/**
 * Fetch and update report failure through Result, while observeUser streams plain User values
 * (null while none is cached).
 */
interface UserRepository {
    /**
     * Trying to fetch the profile.
     * Return user if success.
     */
    suspend fun fetchProfile(): Result<User>

    /**
     * Update data
     *
     * If success, return updated user.
     *
     * Otherwise, it will return error
     */
    suspend fun updateProfile(request: UpdateUserData): Result<User>

    /**
     * Observing user changes,
     * subscribe to get notified about changes
     */
    fun observeUser(): Flow<User?>

    /**
     * Returns no Result, so a failed clear is not reported to the caller.
     */
    suspend fun clearLocalUserData()
}
