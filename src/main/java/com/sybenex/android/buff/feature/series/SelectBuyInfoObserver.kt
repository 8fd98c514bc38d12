/*
 * Routes select-buy info results: a success with a non-null result is shown by the activity, an
 * API error is reported by code through errorEvent, loading is skipped, and remaining states go to
 * apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SelectBuyInfo
import kotlinx.coroutines.flow.FlowCollector

internal class SelectBuyInfoObserver(private val activity: SelectBuyActivity) :
    FlowCollector<BFResult<BFResponse<SelectBuyInfo>>> {
    override suspend fun emit(value: BFResult<BFResponse<SelectBuyInfo>>) {
        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                // A null result shows nothing.
                value.data.result?.let { selectBuyInfo ->
                    activity.showSelectBuyInfo(selectBuyInfo)
                }
            }

            is BFResult.BFApiError -> {
                activity.errorEvent(value.code)
            }

            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
