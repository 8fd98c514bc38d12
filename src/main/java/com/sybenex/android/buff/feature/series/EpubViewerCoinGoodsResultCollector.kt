/*
 * Collects coin-goods results and discards them, so collecting keeps the upstream flow running,
 * but no result reaches the viewer.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinGoods
import kotlinx.coroutines.flow.FlowCollector

internal object EpubViewerCoinGoodsResultCollector : FlowCollector<BFResult<BFResponse<CoinGoods>>> {

    override suspend fun emit(coinGoodsResult: BFResult<BFResponse<CoinGoods>>) {
        // 수신 결과는 사용하지 않는다
    }
}
