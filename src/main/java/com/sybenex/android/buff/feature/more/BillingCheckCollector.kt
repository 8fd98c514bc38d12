/*
 * Passes each BillingCheck emitted by a flow, together with the activity as context, to the
 * activity's billing-check popup.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

class BillingCheckCollector(private val activity: NotiWebViewActivity) : FlowCollector<BillingCheck> {
    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(activity, value)
    }
}
