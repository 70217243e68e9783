/*
 * Adapts a stream of nullable resume entities into a stream of Result values, collecting the
 * source anew for each collector and passing every value through GetResumeFlowCollector.
 */
package com.renlaren.moscow2025.data.repImplementations

import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import com.renlaren.moscow2025.domain.models.ResumeModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetResumeFlow(
    private val source: Flow<ResumeEntity?>
) : Flow<Result<ResumeModel>> {
    override suspend fun collect(collector: FlowCollector<Result<ResumeModel>>) {
        source.collect(GetResumeFlowCollector(collector))
    }
}
