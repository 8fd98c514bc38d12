/*
 * Fetches the coin balance from CommonRepository as a list of CoinBalanceItem entries, taking Unit
 * as its parameter. Invoking it returns the repository flow moved onto the IO dispatcher by
 * FlowUseCase.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinBalanceItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCoinBalanceUseCase @Inject constructor(
  val repository: CommonRepository
) : FlowUseCase<Unit, BFResult<BFResponse<List<CoinBalanceItem>>>>() {

  override fun execute(parameters: Unit): Flow<BFResult<BFResponse<List<CoinBalanceItem>>>> {
    return repository.getCoinBalance()
  }
}
