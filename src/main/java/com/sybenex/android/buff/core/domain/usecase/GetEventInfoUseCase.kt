/*
 * Fetches event info for one integer index from the web view repository and hands back its flow.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.BFWebViewRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EventInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetEventInfoUseCase @Inject constructor(private val repository: BFWebViewRepository) : FlowUseCase<Int, BFResult<BFResponse<EventInfo>>>() {
	override fun execute(parameters: Int): Flow<BFResult<BFResponse<EventInfo>>> {
		// The integer is forwarded without any range or sign check.
		return repository.getEventInfo(parameters)
	}
}
