/*
 * Fetches coin goods by handing the optional integer straight to the run-buy repository and
 * returning its flow unchanged.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCoinGoodsUseCase @Inject constructor(val repository: RunBuyRepository) : FlowUseCase<Int?, BFResult<BFResponse<CoinGoods>>>() {
    override fun execute(parameters: Int?): Flow<BFResult<BFResponse<CoinGoods>>> {
        // A null parameter is forwarded as null; any default is decided by the repository.
        return repository.getCoinGoods(parameters)
    }
}
