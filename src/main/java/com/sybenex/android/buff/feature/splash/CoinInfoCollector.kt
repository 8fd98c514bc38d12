/*
 * Handles the coin-info result that UserInfoCollector requests for users with status code 1. A
 * non-null result updates the first-payment flags, restores payment items and requests ad info.
 * The activity's main step then runs for every non-loading result, including failures and a null
 * result, so coin info never blocks launch.
 */
package com.sybenex.android.buff.feature.splash

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * getCoinInfo 결과 처리
 */
class CoinInfoCollector(private val activity: SplashActivity) : FlowCollector<BFResult<BFResponse<CoinInfo>>> {
    override suspend fun emit(result: BFResult<BFResponse<CoinInfo>>) {
        when (result) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                result.data.result.let {
                    if (it != null) {
                        BFUtils.setFirstPayment(it.isFirstPayment)
                        // Reads back the flag just stored above.
                        if (!BFUtils.isFirstPayment()) {
                            BFUtils.setCheckedFirstPaymentAPI(true)
                        }
                        BFBuyUtils.restoreNcPaymentItem(activity, true)
                        activity.splashViewModel.getAdInfo(activity)
                    }
                }
                activity.showMainActivity()
            }
            else -> {
                activity.showMainActivity()
            }
        }

    }
}
