/*
 * Fetches the user's coin history as given, used, charged and refunded records. Each call is
 * passed to the injected remote data source with no caching or mapping.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCoinHistoryDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinCharged
import com.sybenex.android.buff.core.model.CoinGive
import com.sybenex.android.buff.core.model.CoinRefund
import com.sybenex.android.buff.core.model.CoinUsed

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CoinHistoryRepository @Inject constructor(
    private val remoteCoinHistoryDataSource: RemoteCoinHistoryDataSource
) {
    fun getGiveHistory(offset: Int, limit: Int): Flow<BFResult<BFResponse<CoinGive>>> {
        // Offset and limit page the records and go to the data source unchanged; no range check
        // happens here.
        return remoteCoinHistoryDataSource.getGiveHistory(offset, limit)
    }
    fun getUsedHistory(offset: Int, limit: Int): Flow<BFResult<BFResponse<List<CoinUsed>>>> {
        // Unlike the other history calls, this payload is a bare list rather than a single wrapper
        // object.
        return remoteCoinHistoryDataSource.getUsedHistory(offset, limit)
    }
    fun getChargedHistory(offset: Int, limit: Int): Flow<BFResult<BFResponse<CoinCharged>>> {
        return remoteCoinHistoryDataSource.getChargedHistory(offset, limit)
    }
    fun getRefundHistory(): Flow<BFResult<BFResponse<CoinRefund>>> {
        // Takes no paging arguments, unlike the other three history calls.
        return remoteCoinHistoryDataSource.getRefundHistory()
    }
}
