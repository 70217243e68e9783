/*
 * Declares one suspending call that passes a String token onward.
 */
package com.renlaren.moscow2025.domain.interfaces

interface FCMRepository {
    suspend fun sendFCMToken(token: String)
}
