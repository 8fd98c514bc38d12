/*
 * Fetches a list of PaidHaving entries from SecessionRepository with no input. The list sits in a
 * BFResponse wrapped in a BFResult, and the repository flow runs on the IO dispatcher that
 * FlowUseCase applies.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SecessionRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.PaidHaving
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCoinAllPaidHavingUseCase @Inject constructor(
  val repository: SecessionRepository
) : FlowUseCase<Unit, BFResult<BFResponse<List<PaidHaving>>>>() {

  override fun execute(parameters: Unit): Flow<BFResult<BFResponse<List<PaidHaving>>>> {
    return repository.getCoinAllPaidHaving()
  }
}
