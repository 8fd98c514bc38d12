/*
 * Passes the multipleOrder from a successful response to onLoadData and skips the call when the
 * result or its multipleOrder is null. Loading is ignored, BFApiError codes go to errorEvent, and
 * other failures go to apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderVO
import kotlinx.coroutines.flow.FlowCollector

/**
 * ## 멀티구매 결과
 *
 */
internal class SelectBuyCheckOrderResultCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<BFResult<BFResponse<MultipleOrderVO>>> {
    override suspend fun emit(value: BFResult<BFResponse<MultipleOrderVO>>) {
        when (value) {
            is BFResult.Loading -> {}
            is BFResult.Success -> {
                value.data.result?.multipleOrder?.let {
                    activity.onLoadData(it)
                }
            }
            is BFResult.BFApiError -> activity.errorEvent(value.code)
            else -> activity.baseViewModel.apiResultError(value)
        }
    }
}
