/*
 * On each emission, writes the first-funnel-purchase marker to UserPreference, but only while
 * isFunnelPurchaseUsed1st reports false. The emitted Unit carries no data.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.preference.UserPreference
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerFunnelPurchaseCollector(private val activity: EpubViewerActivity) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (!UserPreference.isFunnelPurchaseUsed1st(activity)) {
            // 퍼널 체크 (최초 한번)
            UserPreference.setFunnelPurchaseUsed1st(activity, "first")
        }
    }
}
