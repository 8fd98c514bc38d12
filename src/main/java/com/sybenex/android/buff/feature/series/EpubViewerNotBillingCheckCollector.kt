/*
 * For each NotBillingCheck, first requires login, then logs the charge route when a log parameter
 * exists, and then opens the coin charge page with the emitted secret-payment flag.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.NotBillingCheck
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerNotBillingCheckCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<NotBillingCheck> {

    override suspend fun emit(notBillingCheck: NotBillingCheck) {
        // If the login check fails, neither the log nor the charge page happens.
        if (BFUtils.checkLoginPopup(activity)) {
            // An empty logParam skips only the log, and the charge page still opens.
            if (notBillingCheck.logParam.isNotEmpty()) {
                // The category and name are fixed escaped string constants, and only param1 varies
                // per emission.
                BFMapLog.sendMapLog(
                    context = activity,
                    category = "\uacbd\ub85c",
                    name = "\ucf54\uc778\ucda9\uc804",
                    param1 = notBillingCheck.logParam
                )
            }
            activity.buyViewModel.openCoinChargePage(activity, notBillingCheck.isSecretPayment)
        }
    }
}
