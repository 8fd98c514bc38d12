/*
 * For each emitted string, shows the wait-free billing-check popup. A wait-free ticket order for
 * the current series and episode starts only when the user confirms.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import kotlinx.coroutines.flow.FlowCollector

internal class WaitFreeOrderCollector(private val activity: EpubViewerActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        BFBuyUtils.showWaitFreeOrderInBillingCheck(
            activity,
            value,
            object : BFBuyUtils.OnWaitFreeOrderInBillingCheckPopupCallback {
                override fun onClickOk() {
                    // The series and episode indices are read from the view model when the button
                    // is tapped, not when the popup opened.
                    activity.buyViewModel.orderFlow(
                        activity.buyViewModel.seriesIdx,
                        activity.buyViewModel.episodeIdx,
                        BuyOrderType.TicketWaitFree,
                        2
                    )
                }
            })
    }
}
