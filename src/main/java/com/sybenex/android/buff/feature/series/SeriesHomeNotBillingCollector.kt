/*
 * Opens the coin charge page for a NotBillingCheck, but only when checkLoginPopup on the activity
 * returns true.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesHomeNotBillingCollector(val activity: SeriesHomeActivity) : FlowCollector<NotBillingCheck> {
    override suspend fun emit(check: NotBillingCheck) {
        if (BFUtils.checkLoginPopup(activity)) {
            // A log is sent only for a non-empty logParam. With an empty one the log is skipped,
            // but the charge page still opens with isSecretPayment.
            if (check.logParam.isNotEmpty()) BFMapLog.sendMapLog(activity, "경로", "코인충전", check.logParam)
            activity.buyViewModel.openCoinChargePage(activity, check.isSecretPayment)
        }
    }
}
