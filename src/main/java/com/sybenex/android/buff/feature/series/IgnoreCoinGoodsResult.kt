/*
 * A stateless singleton collector that accepts every coin-goods result and does nothing with it,
 * whatever the result holds.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods

import kotlinx.coroutines.flow.FlowCollector

internal object IgnoreCoinGoodsResult : FlowCollector<BFResult<BFResponse<CoinGoods>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinGoods>>) = Unit
}
