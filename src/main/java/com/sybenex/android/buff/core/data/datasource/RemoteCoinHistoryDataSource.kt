/*
 * Wraps coin-history requests to the injected RetrofitService in cold flows, so each request runs
 * only when a flow is collected, and again on every new collection. Paged queries send offset and
 * limit as a query map.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinCharged
import com.sybenex.android.buff.core.model.CoinGive
import com.sybenex.android.buff.core.model.CoinRefund
import com.sybenex.android.buff.core.model.CoinUsed
import com.sybenex.android.buff.core.network.RetrofitService

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemoteCoinHistoryDataSource @Inject constructor(val service: RetrofitService) {

    fun getGiveHistory(offset: Int, limit: Int): Flow<BFResult<BFResponse<CoinGive>>> {
        return flow {
            // Offset 20 and limit 10 become the map {offset=20, limit=10}, sent as-is.
            val params = mapOf("offset" to offset, "limit" to limit)
            emit(service.getGiveHistory(params))
        }
    }

    /**
     * Only this history's response body is a list, holding CoinUsed entries.
     */
    fun getUsedHistory(offset: Int, limit: Int): Flow<BFResult<BFResponse<List<CoinUsed>>>> {
        return flow {
            val params = mapOf("offset" to offset, "limit" to limit)
            emit(service.getUsedHistory(params))
        }
    }

    fun getChargedHistory(offset: Int, limit: Int): Flow<BFResult<BFResponse<CoinCharged>>> {
        return flow {
            val params = mapOf("offset" to offset, "limit" to limit)
            emit(service.getChargedHistory(params))
        }
    }

    /**
     * Sends no paging parameters, so refunds come in a single request.
     */
    fun getRefundHistory(): Flow<BFResult<BFResponse<CoinRefund>>> {
        return flow {
            emit(service.getRefundHistory())
        }
    }
}
