/*
 * Handles a click on a multiple-purchase item by either starting a billing check or placing the
 * order.
 */
package com.sybenex.android.buff.feature.series

import android.view.View
import com.sybenex.android.buff.core.model.MultipleOrderVO

/**
 * ## 멀티구매 아이템 클릭 액션
 *
 * @param order 구매할 정보
 */
internal class MultipleOrderClickAction(
    private val order: MultipleOrderVO.MultipleOrder,
    private val activity: SelectBuyCheckActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {

        // A positive lackCoinValue, e.g. 5, leads to the billing check, while 0 or below places
        // the order for orderCoinValue.
        if (order.lackCoinValue > 0)
            activity.buyViewModel.getInfoForBillingCheck("선택구매")
        else {
            // The dialog is shown only if present, and the order fields must be non-null or !!
            // throws.
            activity.loadingDialog?.show()
            activity.selectBuyCheckViewModel.orderMultiple(
                activity.orderType!!,
                activity.seriesIdx!!,
                activity.episodeIdxs!!,
                order.orderCoinValue
            )
        }
    }
}
