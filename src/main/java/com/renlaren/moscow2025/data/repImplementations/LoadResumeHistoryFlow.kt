/*
 * Wraps a paging stream of resume history entities so each collector gets paging data of domain
 * resume models, converted in LoadResumeHistoryFlowCollector each time the source is collected.
 */
package com.renlaren.moscow2025.data.repImplementations

import androidx.paging.PagingData
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeHistoryEntity
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadResumeHistoryFlow(
    private val source: Flow<PagingData<ResumeHistoryEntity>>
) : Flow<PagingData<ResumeModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ResumeModel>>) {
        source.collect(LoadResumeHistoryFlowCollector(collector))
    }
}
