/*
 * Acts as the OK action of the billing-check popup: it orders a wait-free ticket rental with item
 * type code 2, using the series and episode indices held by buyViewModel rather than the viewer
 * model.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.model.enums.BuyOrderType

class EpubViewerWaitFreeOrderCallback(
    private val activity: EpubViewerActivity
) : BFBuyUtils.OnWaitFreeOrderInBillingCheckPopupCallback {

    override fun onClickOk() {
        activity.buyViewModel.orderFlow(
            seriesIdx = activity.buyViewModel.seriesIdx,
            episodeIdx = activity.buyViewModel.episodeIdx,
            buyOrderType = BuyOrderType.TicketWaitFree,
            buyItemTypeCode = 2
        )
    }
}
