/*
 * Forwards each emitted billing check to the viewer activity, which shows it in a popup.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

class BillingCheckFlowCollector(private val activity: ViewerActivity) : FlowCollector<BillingCheck> {
    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(
            activity,
            value
        )
    }
}
