/*
 * For each emitted BillingCheck, calls showBillingCheckPopup on SelectBuyActivity, passing the
 * activity itself as the first argument.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.model.BillingCheck
import kotlinx.coroutines.flow.FlowCollector

class SelectBuyBillingCheckCollector(val activity: SelectBuyActivity) : FlowCollector<BillingCheck> {

    override suspend fun emit(value: BillingCheck) {
        activity.showBillingCheckPopup(activity, value)
    }
}
