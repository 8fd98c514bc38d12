/*
 * Opens the coin-charge page for a NotBillingCheck once the user passes the login check.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck

import kotlinx.coroutines.flow.FlowCollector

class NotBillingCheckCollector(private val activity: NotiWebViewActivity) : FlowCollector<NotBillingCheck> {
    override suspend fun emit(value: NotBillingCheck) {
        // When checkLoginPopup returns false, nothing happens, so neither the map log nor the page
        // opening runs.
        if (BFUtils.checkLoginPopup(activity)) {
            // A map log with fixed labels is sent only when logParam is non-empty.
            if (value.logParam.isNotEmpty()) {
                BFMapLog.sendMapLog(activity, "경로", "코인충전", value.logParam)
            }
            activity.buyViewModel.openCoinChargePage(activity, value.isSecretPayment)
        }
    }
}
