/*
 * Records a coin conversion log entry with its payment goods key through
 * BuyRepository.putCoinLogConversionCoroutine.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.BuyRepository
import com.sybenex.android.buff.core.model.BFResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The conversion log index and the payment goods key both come from CoinLogConversionParameter and
 * are passed by name; the raw JsonObject response flows back in BFResponse and BFResult, unchanged
 * by this class.
 */
class PutCoinLogConversionUseCase @Inject constructor(val repository: BuyRepository) :
    FlowUseCase<CoinLogConversionParameter, BFResult<BFResponse<JsonObject>>>() {
    override fun execute(parameters: CoinLogConversionParameter): Flow<BFResult<BFResponse<JsonObject>>> = this.repository.putCoinLogConversionCoroutine(
        coinConversionLogIdx = parameters.coinConversionLogIdx,
        paymentGoodsKey = parameters.paymentGoodsKey
    )
}
