/*
 * Handles the multi-order completion result paired with the ordered episode indices. A success
 * with a result reports the smallest index, the promo popup flag and the message to
 * onOrderCompletion. BFApiError codes go to errorEvent, and every other non-loading result goes to
 * apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderComplete
import kotlinx.coroutines.flow.FlowCollector

// 주문완료처리
internal class SelectBuyCheckOrderCompletionCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<Pair<List<Int>, BFResult<BFResponse<MultipleOrderComplete>>>> {
    override suspend fun emit(value: Pair<List<Int>, BFResult<BFResponse<MultipleOrderComplete>>>) {
        when(val it = value.second) {
            is BFResult.Loading -> { }
            is BFResult.Success -> {
                // The index list must be non-empty here, because sorted().first() throws
                // NoSuchElementException on an empty list. For example, [7, 3, 5] passes 3.
                it.data.result?.let { result ->
                    activity.onOrderCompletion(
                        value.first.sorted().first(),
                        result.isPromoPopup,
                        result.promoPopupMsg
                    )
                }
            }
            is BFResult.BFApiError -> {
                activity.errorEvent(it.code)
            }
            else -> activity.baseViewModel.apiResultError(it)
        }
    }
}
