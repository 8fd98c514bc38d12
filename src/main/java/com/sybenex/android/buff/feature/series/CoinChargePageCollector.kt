/*
 * Opens the coin-charge page for each emitted NotBillingCheck, but only after
 * BFUtils.checkLoginPopup returns true.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck

import kotlinx.coroutines.flow.FlowCollector

internal class CoinChargePageCollector(private val activity: ViewerActivity) : FlowCollector<NotBillingCheck> {
    override suspend fun emit(it: NotBillingCheck) {

        if (BFUtils.checkLoginPopup(activity)) {

            // A map log is sent only for a nonempty logParam; isSecretPayment is passed to
            // openCoinChargePage unchanged.
            if (it.logParam.isNotEmpty()) {
                BFMapLog.sendMapLog(activity, "경로", "코인충전", it.logParam)
            }
            activity.buyViewModel.openCoinChargePage(activity, it.isSecretPayment)
        }
    }
}
