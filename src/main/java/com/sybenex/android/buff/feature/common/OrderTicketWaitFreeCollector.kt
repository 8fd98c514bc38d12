package com.sybenex.android.buff.feature.common

import android.util.Log

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.core.model.enums.BuyOrderType

import kotlinx.coroutines.flow.FlowCollector

class OrderTicketWaitFreeCollector(
    private val model: BuyViewModel,
    private val orderType: Int,
    private val buyType: BuyOrderType,
    private val seriesIdx: Int,
    private val episodeIdx: Int
) : FlowCollector<BFResult<BFResponse<Any>>> {
    /**
     * Every result is forwarded unfiltered, paired with its order parameters. The response body is
     * typed Any and is passed through untouched.
     */
    override suspend fun emit(value: BFResult<BFResponse<Any>>) {
        // Logs under the BuyViewModel tag, not this class's name.
        Log.d("BuyViewModel", "orderFlow: BuyOrderType.TicketWaitFree")
        model._orderTicketWaitFree.emit(
            OrderCommonModel(
                orderType,
                buyType,
                seriesIdx,
                episodeIdx
            ) to value
        )
    }
}
