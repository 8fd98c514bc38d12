/*
 * Loads a page of events from the more-event repository, using the event type, offset and limit in
 * EventParameter.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MoreEventRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetEventsUseCase @Inject constructor(val repository: MoreEventRepository) : FlowUseCase<EventParameter, BFResult<BFResponse<List<Event>>>>() {
    override fun execute(parameters: EventParameter): Flow<BFResult<BFResponse<List<Event>>>> {
        // The arguments go by position in the order eventType, offset, limit; the list arrives
        // wrapped in BFResponse and BFResult.
        return repository.getEvents(parameters.eventType, parameters.offset, parameters.limit)
    }
}
