/*
 * When checkLoginPopup returns true, opens the coin charge page with the emitted secret-payment
 * flag. Before that, it sends a route map log, but only if logParam is non-empty. When the check
 * returns false, nothing happens.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck
import kotlinx.coroutines.flow.FlowCollector

internal class SelectBuyCheckNotBillingCheckCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<NotBillingCheck> {
    override suspend fun emit(value: NotBillingCheck) {
        if (BFUtils.checkLoginPopup(activity)) {
            if (value.logParam.isNotEmpty()) {
                BFMapLog.sendMapLog(
                    activity,
                    "경로",
                    "코인충전",
                    value.logParam
                )
            }

            activity.buyViewModel.openCoinChargePage(activity, value.isSecretPayment)
        }
    }
}
