/*
 * Forwards each emitted BillingCheck to the hosting MainActivity, which shows its billing-check
 * popup for that value.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

class BillingCheckCollector(private val activity: MainActivity): FlowCollector<BillingCheck> {
    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(activity, value)
    }
}
