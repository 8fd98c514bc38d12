/*
 * Wraps RetrofitService calls for series, ticket, episode, order and coin-goods requests as cold
 * Flows, each emitting the service's BFResult once when collected. Nothing is cached between
 * calls, so every collection issues a fresh request, and nothing is sent until a caller collects.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.Order
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.network.RetrofitService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteRunBuyDataSource @Inject constructor(
    val service: RetrofitService
) {

    fun getSeriesInfo(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO>>> = flow {
        val data = service.getSeriesInfo(seriesIdx)
        emit(data)
    }

    fun getTicketInfo(seriesIdx: Int): Flow<BFResult<BFResponse<Ticket>>> = flow {
        val data = service.getTicketInfo(seriesIdx)
        emit(data)
    }

    fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int): Flow<BFResult<BFResponse<EpisodeData>>> = flow {
        val data = service.getEpisodeInfo(seriesIdx, episodeIdx)
        emit(data)
    }


    fun postOrderCoin(orderType: Int, episodeIdx: Int): Flow<BFResult<BFResponse<Order>>> = flow {
        // Order fields go as a map keyed by field name, so orderType 1 and episodeIdx 5 become
        // {orderType=1, episodeIdx=5}.
        val data = mapOf<String, Any>("orderType" to orderType, "episodeIdx" to episodeIdx)
        emit(service.postOrderCoin(data))
    }

    fun postOrderMoamu(episodeIdx: Int): Flow<BFResult<BFResponse<Any>>> = flow {
        // Only the episode index is sent, and it goes to the service's wait-free ticket order.
        emit(service.postOrderWaitFreeTicket(episodeIdx))
    }


    /**
     * isSuper is sent as an Int alongside the other two fields in one map.
     */
    fun postOrderTicket(orderType: Int, episodeIdx: Int, isSuper: Int): Flow<BFResult<BFResponse<Any>>> = flow {
        emit(service.postOrderSubscribeTicket(
            mapOf(
                Pair("orderType", orderType),
                Pair("episodeIdx", episodeIdx),
                Pair("isSuper", isSuper)
            )
        ))
    }

    /**
     * A null secretPayment is passed through to the service unchanged.
     */
    fun getCoinGoods(secretPayment: Int?): Flow<BFResult<BFResponse<CoinGoods>>> = flow {
        val data = service.getCoinGoods(secretPayment)
        emit(data)
    }

}
