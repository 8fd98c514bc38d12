/*
 * Exposes CoinHistoryRepository.getUsedHistory through FlowUseCase, taking
 * CommonCoinHistoryParameter and yielding a list of CoinUsed entries.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CoinHistoryRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinUsed
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUseHistoryUseCase @Inject constructor(
    val repository: CoinHistoryRepository
) : FlowUseCase<CommonCoinHistoryParameter, BFResult<BFResponse<List<CoinUsed>>>>() {
    override fun execute(parameters: CommonCoinHistoryParameter): Flow<BFResult<BFResponse<List<CoinUsed>>>> {
        // Reads only offset and limit from the parameter and returns the repository's flow without
        // mapping or error handling.
        return repository.getUsedHistory(parameters.offset, parameters.limit)
    }
}
