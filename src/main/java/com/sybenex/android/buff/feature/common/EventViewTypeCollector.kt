/*
 * Collects EventInfo request results for BFWebViewActivity: a Success with a non-null result is
 * passed to activity.onCheckEventViewType, Loading is ignored, and any other result goes to the
 * view model's apiResultError.
 */
package com.sybenex.android.buff.feature.common

import android.util.Log

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EventInfo

import kotlinx.coroutines.flow.FlowCollector

class EventViewTypeCollector(val activity: BFWebViewActivity) : FlowCollector<BFResult<BFResponse<EventInfo>>> {

    override suspend fun emit(result: BFResult<BFResponse<EventInfo>>) {
        when(result) {
            is BFResult.Success -> {

                val response: EventInfo? = result.data.result

                // A Success with a null result is dropped without calling the activity or the
                // error path.
                response?.let {
                    Log.d("BFWebViewActivity", "setUiState: checkEventViewType")
                    activity.onCheckEventViewType(it)
                }

            }
            is BFResult.Loading -> {
            }
            else -> {
                activity.bfWebViewViewModel.apiResultError(result)
            }
        }
    }
}
