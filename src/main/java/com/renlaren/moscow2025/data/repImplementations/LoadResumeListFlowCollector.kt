/*
 * Maps every PagingData of resume entities from upstream to PagingData of ResumeModel via
 * mapToDomain and forwards it, emitting once per upstream value.
 */
package com.renlaren.moscow2025.data.repImplementations

import androidx.paging.PagingData
import androidx.paging.map
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.FlowCollector

class LoadResumeListFlowCollector<T>(
    private val downstream: FlowCollector<PagingData<ResumeModel>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks PagingData only; items of another type throw later, when mapped.
        val resumeEntitiesPD = value as PagingData<ResumeEntity>
        val pagingData = resumeEntitiesPD.map { resumeEntity ->
            resumeEntity.mapToDomain()
        }
        downstream.emit(pagingData)
    }
}
