/*
 * Handles the result of the in-app coin purchase report. On success it refreshes coin status and
 * sends purchase and map logs built from the last entry of orderDatumList. It then records the
 * first or second purchase funnel marker, hides loading and signals purchase success. On failure
 * it forwards the result to the view model's error handling.
 */
package com.sybenex.android.buff.feature.common

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.OrderDatumInput
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

// postCoinResultInApp 결과 처리 collector.
internal class PostCoinResultCollector(
    private val viewModel: BuyViewModel,
    private val context: Context,
    private val orderDatumList: ArrayList<OrderDatumInput>,
) : FlowCollector<BFResult<BFResponse<JsonObject>>> {
    override suspend fun emit(result: BFResult<BFResponse<JsonObject>>) {
        if (result is BFResult.Success) {
            Log.d("BuyViewModel", "postCoinResultInApp response = ${result.data}")

            // 코인 상태를 업데이트 해야한다.
            viewModel.getCoinInfoForStatusChange()

            // 코인 결제 성공 analytics
            if (AccountPreference.hasValidLoginSession(context)) {
                // 사용자 계정 번호 넣어주세요 (로그인한 경우에만)
                AccountPreference.getLoginUserGuid(context)
            }

            // The last entry is the one that gets logged, and an empty list throws
            // IndexOutOfBoundsException here.
            val lastOrderDatum = orderDatumList[orderDatumList.size - 1]
            val goodsKey = lastOrderDatum.goodsKey
            val displayPrice = lastOrderDatum.displayPrice
            val currencyCode = lastOrderDatum.currencyCode
            BFMapLog.sendPurchaseLog(context, goodsKey, displayPrice.toDouble(), currencyCode)

            val lastOrderDatum1 = orderDatumList[orderDatumList.size - 1]
            val params = mutableMapOf<String, String>()
            params["currency"] = lastOrderDatum1.currencyCode
            params["amount"] = lastOrderDatum1.displayPrice.toString()
            // The same last entry is read again for the map log, and its price is sent in string
            // form under "amount" next to its currency.
            BFMapLog.sendMapLog(context, "OS", "코인충전", "AOS", lastOrderDatum1.goodsKey, null, params, null, true)

            // Only the first two successful purchases leave a mark: the first sets the 1st funnel
            // flag, the second sets the 2nd, and later purchases change nothing.
            if (!UserPreference.isFunnelPurchaseCoin1st(context)) {
                UserPreference.setFunnelPurchaseCoin1st(context, "first")
            } else if (!UserPreference.isFunnelPurchaseCoin2nd(context)) {
                UserPreference.setFunnelPurchaseCoin2nd(context, "second")
            }
            viewModel._showLoadingFlow.emit(false)
            viewModel._purchaseSuccessFlow.emit(Unit)
        } else {
            viewModel.apiResultErrorFlow(result)
        }
    }
}
