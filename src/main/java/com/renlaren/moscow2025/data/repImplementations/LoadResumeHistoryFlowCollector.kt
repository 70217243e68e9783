/*
 * Converts each incoming PagingData of history entities into PagingData of ResumeModel and
 * re-emits it, one downstream emission per upstream value.
 */
package com.renlaren.moscow2025.data.repImplementations

import androidx.paging.PagingData
import androidx.paging.map
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeHistoryEntity
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.FlowCollector

class LoadResumeHistoryFlowCollector<T>(
    private val downstream: FlowCollector<PagingData<ResumeModel>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the PagingData type is checked here; the element type is erased, so a wrong item
        // type fails only when that item is mapped.
        val resumeHistoryEntitiesPD = value as PagingData<ResumeHistoryEntity>
        // Items are converted as pages load, not all at once.
        val pagingData = resumeHistoryEntitiesPD.map { resumeHistoryEntity ->
            resumeHistoryEntity.mapToDomain()
        }
        downstream.emit(pagingData)
    }
}
