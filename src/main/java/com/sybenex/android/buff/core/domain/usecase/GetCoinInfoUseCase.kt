/*
 * Fetches coin info through the common repository and returns that flow as is. The use case takes
 * Unit, so callers supply no input, and nothing is filtered or mapped here.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCoinInfoUseCase @Inject constructor(val repository: CommonRepository) : FlowUseCase<Unit, BFResult<BFResponse<CoinInfo>>>() {
    override fun execute(parameters: Unit): Flow<BFResult<BFResponse<CoinInfo>>> {
        return repository.getCoinInfo()
    }
}
