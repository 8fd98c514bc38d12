/*
 * Collects report results paired with the reported comment item. On success it marks that item as
 * reported and shows a toast. Errors go to the base view model, and loading is ignored.
 */
package com.sybenex.android.buff.feature.series

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityReportCollector(private val activity: CommentActivity) :
    FlowCollector<Pair<CommentVO.CommentValue?, BFResult<BFResponse<JsonObject>>>> {
    override suspend fun emit(result: Pair<CommentVO.CommentValue?, BFResult<BFResponse<JsonObject>>>) {
        // The item may be null; a success then still shows the toast but marks nothing.
        val item = result.first

        when (val response = result.second) {

            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {
                activity.baseViewModel.apiResultError(response)
            }
            is BFResult.Success -> {
                // Only the item object is changed; nothing here notifies the adapter.
                item?.reported = true
                BFToast.show(activity, "신고가 완료되었습니다.")
            }
            else -> activity.baseViewModel.apiResultError(response)
        }
    }
}
