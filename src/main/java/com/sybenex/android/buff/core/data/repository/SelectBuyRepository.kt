/*
 * Passes the select-and-pay purchase calls through to one injected data source, returning each
 * flow unchanged. These calls load the screen info for a series, list its episodes, check an order
 * for chosen episode indexes, and place that order with a coin value. Nothing here makes
 * postOrderMultipleCheck run before postOrderMultiple, or makes both receive the same orderType,
 * seriesIdx and episodeIdxs; the caller has to arrange that.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteSelectBuyDataSource
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderComplete
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import com.sybenex.android.buff.core.model.MultipleOrderVO
import com.sybenex.android.buff.core.model.SelectBuyInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Empty or duplicate episode index lists are forwarded as given, since no method here inspects its
 * arguments.
 */
class SelectBuyRepository @Inject constructor(
    private val remoteSelectBuyDataSource: RemoteSelectBuyDataSource
) {

    /**
     * 골라 결제 화면 API
     */
    fun getSelectBuyInfo(seriesIdx: Int): Flow<BFResult<BFResponse<SelectBuyInfo>>> =
        remoteSelectBuyDataSource.getSelectBuyInfo(seriesIdx)

    /**
     * 골라 결제 화면 > 에피소드 정보 API
     */
    fun getMultipleOrderEpisodeList(
        seriesIdx: Int,
        sortType: Int,
        filterType: Int,
        limit: Int
    ): Flow<BFResult<BFResponse<MultipleOrderEpisode>>> =
        remoteSelectBuyDataSource.getMultipleOrderEpisodeList(seriesIdx, sortType, filterType, limit)

    /**
     * 골라 결제 화면 > 구매 하기 > 결제 정보 요청 API
     */
    fun postOrderMultipleCheck(
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>
    ): Flow<BFResult<BFResponse<MultipleOrderVO>>> =
        remoteSelectBuyDataSource.postOrderMultipleCheck(orderType, seriesIdx, episodeIdxs)

    /**
     * 골라 결제 화면 > 구매 하기 > 구매하기 API
     */
    fun postOrderMultiple(
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>,
        orderCoinValue: Int
    ): Flow<BFResult<BFResponse<MultipleOrderComplete>>> =
        remoteSelectBuyDataSource.postOrderMultiple(orderType, seriesIdx, episodeIdxs, orderCoinValue)
}
