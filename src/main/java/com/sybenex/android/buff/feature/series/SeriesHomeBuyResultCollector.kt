/*
 * Acts as a stateless sink for coin-goods purchase results. Collecting with it keeps the upstream
 * running, and because it is an object, one shared instance serves every collection.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods

import kotlinx.coroutines.flow.FlowCollector

internal object SeriesHomeBuyResultCollector : FlowCollector<BFResult<BFResponse<CoinGoods>>> {
    // The result is ignored here.
    override suspend fun emit(value: BFResult<BFResponse<CoinGoods>>) {
    }
}
