/*
 * Wraps a paging stream of resume entities so each collector receives paging data of domain resume
 * models, with LoadResumeListFlowCollector doing the per-item conversion on every collection.
 */
package com.renlaren.moscow2025.data.repImplementations

import androidx.paging.PagingData
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadResumeListFlow(
    private val source: Flow<PagingData<ResumeEntity>>
) : Flow<PagingData<ResumeModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ResumeModel>>) {
        source.collect(LoadResumeListFlowCollector(collector))
    }
}
