/*
 * Each Unit emitted makes the activity show its purchase-success popup; the value itself carries
 * no data.
 */
package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.flow.FlowCollector

class PurchaseSuccessCollector(val activity: BFWebViewActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.showPurchaseSuccessPopup()
    }
}
