/*
 * Shows the wait-free order popup with the emitted string in the end-date slot. Pressing OK starts
 * a TicketWaitFree order for the view model's current series and episode.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import kotlinx.coroutines.flow.FlowCollector

class ViewerWaitFreeOrderPopupCollector(
    private val activity: ViewerActivity
) : FlowCollector<String> {
    /**
     * value fills the same slot that ViewerWaitFreeAppInfoCollector fills with the billing check's endDt.
     */
    override suspend fun emit(value: String) {
        BFBuyUtils.showWaitFreeOrderInBillingCheck(activity, value, object : BFBuyUtils.OnWaitFreeOrderInBillingCheckPopupCallback {
            override fun onClickOk() {
                activity.apply {
                    // seriesIdx and episodeIdx are read when OK is pressed, not when the popup is
                    // shown.
                    buyViewModel.orderFlow(
                        buyViewModel.seriesIdx,
                        buyViewModel.episodeIdx,
                        BuyOrderType.TicketWaitFree,
                        2
                    )
                }
            }
        }
        )
    }
}
