/*
 * Forwards each billing-check value from the flow to the activity, which shows the billing-check
 * popup for that value.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

internal class BillingCheckCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<BillingCheck> {
    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(activity, value)
    }
}
