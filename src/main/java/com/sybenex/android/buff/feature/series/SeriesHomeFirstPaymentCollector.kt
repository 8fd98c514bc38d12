/*
 * Shows the first-payment popup for each Boolean emitted, passing the value through as its second
 * argument with the third fixed to true.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFUtils

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesHomeFirstPaymentCollector(val activity: SeriesHomeActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        BFUtils.showFirstPaymentPopup(activity, value, true)
    }
}
