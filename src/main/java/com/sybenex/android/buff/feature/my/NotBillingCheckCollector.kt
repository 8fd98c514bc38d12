/*
 * Reacts to each NotBillingCheck by sending the user to the coin charge page through the
 * activity's buy view model. It first records a map log when the value carries a log parameter,
 * and passes the value's isSecretPayment flag on to the page opener.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck

import kotlinx.coroutines.flow.FlowCollector

internal class NotBillingCheckCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<NotBillingCheck> {
    override suspend fun emit(value: NotBillingCheck) {
        // Only proceeds to the charge page once the user is logged in
        if (BFUtils.checkLoginPopup(activity)) {
            // The log is skipped when logParam is empty; when it is sent, it goes out before the
            // charge page is opened.
            if (value.logParam.isNotEmpty()) BFMapLog.sendMapLog(activity, "\uacbd\ub85c", "\ucf54\uc778\ucda9\uc804", value.logParam)
            activity.buyViewModel.openCoinChargePage(activity, value.isSecretPayment)
        }
    }
}
