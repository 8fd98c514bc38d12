/*
 * Delegates series, ticket and episode lookups, three kinds of order post and the coin goods list
 * to one remote data source. It holds no state between calls, so any needed order of calls is up
 * to the caller.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteRunBuyDataSource

import javax.inject.Inject

class RunBuyRepository @Inject constructor(
    private val remoteRunBuyDataSource: RemoteRunBuyDataSource
) {
    fun getSeriesInfo(seriesIdx: Int) = remoteRunBuyDataSource.getSeriesInfo(seriesIdx)

    fun getTicketInfo(seriesIdx: Int) = remoteRunBuyDataSource.getTicketInfo(seriesIdx)

    fun getEpisodeInfo(seriesIdx: Int, episodeIdx: Int) =
        remoteRunBuyDataSource.getEpisodeInfo(seriesIdx, episodeIdx)

    fun postOrderCoin(orderType: Int, episodeIdx: Int) =
        remoteRunBuyDataSource.postOrderCoin(orderType, episodeIdx)

    fun postOrderMoamu(episodeIdx: Int) = remoteRunBuyDataSource.postOrderMoamu(episodeIdx)

    /**
     * isSuper is an Int, not a Boolean, and is passed through unchanged along with orderType.
     */
    fun postOrderTicket(orderType: Int, episodeIdx: Int, isSuper: Int) =
        remoteRunBuyDataSource.postOrderTicket(orderType, episodeIdx, isSuper)

    /**
     * secretPayment is nullable and is forwarded as is; the repository puts no default in place of
     * null.
     */
    fun getCoinGoods(secretPayment: Int?) = remoteRunBuyDataSource.getCoinGoods(secretPayment)
}
