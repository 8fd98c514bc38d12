/*
 * Tags each coin-order result with the order type, buy type, series and episode it was requested
 * with, and forwards that pair to the model's order-coin flow. Success and failure results are not
 * separated here.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Order
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.core.model.enums.BuyOrderType

import kotlinx.coroutines.flow.FlowCollector

class OrderCoinCollector(
    private val model: BuyViewModel,
    private val orderType: Int,
    private val buyType: BuyOrderType,
    private val seriesIdx: Int,
    private val episodeIdx : Int
) : FlowCollector<BFResult<BFResponse<Order>>> {
    /**
     * Nothing is filtered or unwrapped: every result is paired with a fresh OrderCommonModel and
     * emitted as it arrives.
     */
    override suspend fun emit(value: BFResult<BFResponse<Order>>) {
        model._orderCoin.emit(
            OrderCommonModel(
                orderType,
                buyType,
                seriesIdx,
                episodeIdx
            ) to value
        )
    }
}
