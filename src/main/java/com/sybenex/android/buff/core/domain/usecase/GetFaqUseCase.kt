/*
 * Loads a page of FAQ entries from the help repository, using the FAQ type, offset and limit in
 * HelpParameter.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.HelpRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Help
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetFaqUseCase @Inject constructor(val repository: HelpRepository) : FlowUseCase<HelpParameter, BFResult<BFResponse<List<Help>>>>() {
    override fun execute(parameters: HelpParameter): Flow<BFResult<BFResponse<List<Help>>>> {
        // The arguments go by position in the order faqType, offset, limit, and the flow is
        // returned unchanged.
        return repository.getFAQ(parameters.faqType, parameters.offset, parameters.limit)
    }
}
