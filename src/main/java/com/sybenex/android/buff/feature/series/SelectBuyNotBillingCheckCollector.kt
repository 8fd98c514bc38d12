/*
 * Opens the coin charge page for a NotBillingCheck, but only when BFUtils.checkLoginPopup passes
 * for the activity. When it passes, a non-empty logParam is first sent as a map log.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck
import kotlinx.coroutines.flow.FlowCollector

class SelectBuyNotBillingCheckCollector(val activity: SelectBuyActivity) :
    FlowCollector<NotBillingCheck> {

    override suspend fun emit(value: NotBillingCheck) {

        if (BFUtils.checkLoginPopup(activity)) {

            // An empty logParam skips the log, but the page still opens.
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
