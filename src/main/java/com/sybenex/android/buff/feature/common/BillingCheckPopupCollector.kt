/*
 * Passes each emitted BillingCheck straight to the activity's billing check popup, using the
 * activity as the receiver and as the first argument.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

internal class BillingCheckPopupCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<BillingCheck> {
    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(activity, value)
    }
}
