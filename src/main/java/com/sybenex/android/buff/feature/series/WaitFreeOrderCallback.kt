/*
 * When OK is pressed in the billing-check popup, orders a wait-free ticket with argument 2, as
 * BuyInfoCollector does for rentals, using the series and episode indices already stored in
 * buyViewModel.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.enums.BuyOrderType

class WaitFreeOrderCallback(private val activity: ViewerActivity) : BFBuyUtils.OnWaitFreeOrderInBillingCheckPopupCallback {
    override fun onClickOk() {
        activity.buyViewModel.orderFlow(activity.buyViewModel.seriesIdx, activity.buyViewModel.episodeIdx, BuyOrderType.TicketWaitFree, 2)
    }
}
