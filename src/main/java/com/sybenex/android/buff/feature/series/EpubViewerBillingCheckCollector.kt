/*
 * Forwards each emitted billing check result to the activity, which shows its billing check popup
 * for that result.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.BillingCheck

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerBillingCheckCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<BillingCheck> {
    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(activity, value)
    }
}
