/*
 * Routes the multiple-order result: on success the activity gets the order type code to check the
 * selection, API errors go to errorEvent with their code, loading is ignored and remaining states
 * go to apiResultError.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderVO
import kotlinx.coroutines.flow.FlowCollector

internal class MultipleOrderObserver(private val activity: SelectBuyActivity) :
    FlowCollector<BFResult<BFResponse<MultipleOrderVO>>> {
    override suspend fun emit(value: BFResult<BFResponse<MultipleOrderVO>>) {
        when (value) {
            is BFResult.Loading -> Unit
            is BFResult.Success -> {
                // Nothing happens when the success carries a null result.
                value.data.result?.let { result ->
                    activity.onCheckSelectBuyData(result.multipleOrder.orderType.code)
                }
            }

            is BFResult.BFApiError -> {
                activity.errorEvent(value.code)
            }

            else -> {
                // Only states other than Loading, Success and BFApiError reach this branch.
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
