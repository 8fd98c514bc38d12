/*
 * Opens the coin charge page for a NotBillingCheck, but only when the login check passes. If the
 * value carries a log parameter, a map log is sent first.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck

import kotlinx.coroutines.flow.FlowCollector

class NotBillingCheckCollector(private val activity: MainActivity): FlowCollector<NotBillingCheck> {
    override suspend fun emit(value: NotBillingCheck) {
        // A false result from the login check ends handling, with no log sent and no page opened.
        BFUtils.checkLoginPopup(activity).apply {
            if (this) {
                // An empty logParam skips the map log, but the page still opens.
                value.logParam.takeIf{ it.isNotEmpty() }?.also {
                    BFMapLog.sendMapLog(activity, "경로", "코인충전", it)
                }
                // isSecretPayment is forwarded unchanged to the buy view model.
                activity.buyViewModel.openCoinChargePage(activity, value.isSecretPayment)
            }
        }
    }
}
