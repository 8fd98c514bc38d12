/*
 * Forwards every result, success or failure, unchanged to the view model's _coinGoods flow, so the
 * collectors of that flow must handle error results themselves.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods
import kotlinx.coroutines.flow.FlowCollector

internal class CoinGoodsApiCallCollector(private val viewModel: BuyViewModel) :
    FlowCollector<BFResult<BFResponse<CoinGoods>>> {
    override suspend fun emit(value: BFResult<BFResponse<CoinGoods>>) {
        viewModel._coinGoods.emit(value)
    }
}
