/*
 * Answers the wait-free order popup shown during the billing check, and starts an order only when
 * the user confirms.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.enums.BuyOrderType

class SeriesHomeWaitFreeOrderCallback(
    private val activity: SeriesHomeActivity,
) : BFBuyUtils.OnWaitFreeOrderInBillingCheckPopupCallback {

    override fun onClickOk() {
        // The seriesIdx and episodeIdx are read from buyViewModel at click time, so whatever it
        // holds then is ordered, as TicketWaitFree with item code 2.
        activity.buyViewModel.orderFlow(
            seriesIdx = activity.buyViewModel.seriesIdx,
            episodeIdx = activity.buyViewModel.episodeIdx,
            buyOrderType = BuyOrderType.TicketWaitFree,
            buyItemTypeCode = 2,
        )
    }

}
