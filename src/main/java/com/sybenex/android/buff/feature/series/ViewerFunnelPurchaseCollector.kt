/*
 * On each Unit emission, marks in user preferences that the first funnel purchase was used,
 * writing only when it is not already marked.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

class ViewerFunnelPurchaseCollector(
    private val activity: ViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (!UserPreference.isFunnelPurchaseUsed1st(activity)) {
            UserPreference.setFunnelPurchaseUsed1st(activity, "first");

        }
    }
}
