/*
 * Handles billing checks the same way as the SelectBuy collector, but for SelectBuyCheckActivity:
 * every emitted BillingCheck goes straight to showBillingCheckPopup with no filtering.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.BillingCheck
import kotlinx.coroutines.flow.FlowCollector

internal class SelectBuyCheckBillingCheckCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<BillingCheck> {
    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(activity, value)
    }
}
