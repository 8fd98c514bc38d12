/*
 * Handles the order request result in the EPUB viewer. A success carrying error code 100021 hides
 * loading and requests wait-free data again instead of completing. Otherwise, a non-null order
 * result resets the BFBuyUtils coin-charge state and completes the order. ApiError and BFApiError
 * go to checkBuyError; loading and other results are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Order
import com.sybenex.android.buff.core.model.OrderCommonModel
import com.sybenex.android.buff.core.preference.AccountPreference
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerOrderResultCollector(private val activity: EpubViewerActivity) :
    FlowCollector<Pair<OrderCommonModel, BFResult<BFResponse<Order>>>> {
    override suspend fun emit(value: Pair<OrderCommonModel, BFResult<BFResponse<Order>>>) {
        val result = value.second
        if (result is BFResult.Success) {
            if (result.data.error.code == "100021") {
                // 대기 무료 정보를 다시 요청
                activity.hideLoading()
                activity.buyViewModel.requestWaitFreeData(
                    activity.buyViewModel.seriesIdx,
                    activity.buyViewModel.episodeIdx
                )
                // Returning here skips completion, so the coin-charge flags keep whatever values
                // they already had.
                return
            }
            result.data.result?.let { orderResult ->
                // 공통
                BFBuyUtils.isCoinChargeOpening = false
                BFBuyUtils.coinChargeEpisodeIdx = -1
                val orderInfo = value.first
                val orderType = orderInfo.orderType
                val login = AccountPreference.hasValidLoginSession(activity)
                var userGuid: String? = ""
                if (login) {
                    userGuid = AccountPreference.getLoginUserGuid(activity)
                }
                // Unlike the completion collector, this call also passes secretPaymentTarget from
                // the server's order result as a third argument.
                activity.buyViewModel.onOrderCompletion(
                    orderInfo.buyType,
                    orderInfo.episodeIdx,
                    orderResult.secretPaymentTarget
                )
            }
        } else if (result is BFResult.ApiError) {
            // Both error types are routed the same way, using buyViewModel's series and episode
            // indices rather than the paired order info.
            activity.checkBuyError(
                result.code,
                activity.buyViewModel.seriesIdx,
                activity.buyViewModel.episodeIdx
            )

        } else if (result is BFResult.BFApiError) {
            activity.checkBuyError(
                result.code,
                activity.buyViewModel.seriesIdx,
                activity.buyViewModel.episodeIdx
            )
        }
    }
}
