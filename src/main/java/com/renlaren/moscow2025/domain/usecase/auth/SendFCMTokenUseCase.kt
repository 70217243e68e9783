/*
 * Forwards the given token to FCMRepository.sendFCMToken, suspending until that call finishes.
 */
package com.renlaren.moscow2025.domain.usecase.auth

import com.renlaren.moscow2025.domain.interfaces.FCMRepository
import org.koin.core.annotation.Single

@Single
class SendFCMTokenUseCase(private val fcmRepository: FCMRepository) {

    suspend operator fun invoke(token: String) {
        return fcmRepository.sendFCMToken(token)
    }
}
