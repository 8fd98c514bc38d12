/*
 * Loads a page of coin charge history. The offset and limit from CommonCoinHistoryParameter go to
 * CoinHistoryRepository.getChargedHistory, and the CoinCharged response flow runs on FlowUseCase's
 * IO dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CoinHistoryRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinCharged
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetChargeHistoryUseCase @Inject constructor(
  val repository: CoinHistoryRepository
) : FlowUseCase<CommonCoinHistoryParameter, BFResult<BFResponse<CoinCharged>>>() {

  override fun execute(parameters: CommonCoinHistoryParameter): Flow<BFResult<BFResponse<CoinCharged>>> {
    // The offset and limit are passed unchanged, with no range check in this use case.
    return repository.getChargedHistory(
      offset = parameters.offset,
      limit = parameters.limit
    )
  }


}
