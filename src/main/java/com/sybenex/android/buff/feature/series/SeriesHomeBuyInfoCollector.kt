/*
 * Opens the buy dialog on the activity's support fragment manager for every BuyInfo emitted.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.BuyInfo

import kotlinx.coroutines.flow.FlowCollector

internal class SeriesHomeBuyInfoCollector(val activity: SeriesHomeActivity) : FlowCollector<BuyInfo> {
    override suspend fun emit(value: BuyInfo) {
        // The fields of the BuyInfo are never read, so every emission gives the same dialog call.
        BFBuyUtils.showBuyDialog(activity.supportFragmentManager)
    }
}
