package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

private class BillingCheckResultCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<BillingCheck?> {
    override suspend fun emit(value: BillingCheck?) {
        // A null check is passed to showBillingCheckPopup unchanged, not filtered here.
        activity.showBillingCheckPopup(activity, value)
    }
}
