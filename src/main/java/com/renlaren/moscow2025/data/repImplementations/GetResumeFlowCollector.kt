/*
 * Turns each nullable resume entity from upstream into one Result and sends it downstream, so a
 * missing resume becomes a failure item and the stream keeps running.
 */
package com.renlaren.moscow2025.data.repImplementations

import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.utils.NetworkError
import kotlinx.coroutines.flow.FlowCollector

class GetResumeFlowCollector<T>(
    private val downstream: FlowCollector<Result<ResumeModel>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be ResumeEntity or null; anything else throws at this cast.
        val resumeEntity = value as ResumeEntity?

        val result = resumeEntity?.let {
            Result.success(resumeEntity.mapToDomain())
        } ?: run {
            // A null entity yields this failure, never an exception.
            Result.failure(NetworkError.InputError("Резюме не найдено"))
        }

        downstream.emit(result)
    }
}
