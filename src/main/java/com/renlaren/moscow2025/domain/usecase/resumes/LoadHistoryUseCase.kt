/*
 * A Koin singleton with no members, dependencies or behaviour.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

import org.koin.core.annotation.Single

@Single
class LoadHistoryUseCase {
}
