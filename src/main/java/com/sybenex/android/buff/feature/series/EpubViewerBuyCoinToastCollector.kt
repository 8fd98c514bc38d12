/*
 * Shows a toast about used coins each time a pair of numbers is emitted.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import kotlinx.coroutines.flow.FlowCollector

class EpubViewerBuyCoinToastCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        // Only the pair's second value fills the message; the first is ignored.
        BFToast.show(activity, activity.getString(R.string.str_toast_message_use_coin, value.second))
    }
}
