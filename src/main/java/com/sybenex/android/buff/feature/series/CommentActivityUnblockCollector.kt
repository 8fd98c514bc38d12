/*
 * Collects unblock results paired with the user index. On success it marks that user as not
 * blocked in the adapter and shows a toast. API errors and other results go to the base view
 * model.
 */
package com.sybenex.android.buff.feature.series

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityUnblockCollector(private val activity: CommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<JsonObject>>>> {
    override suspend fun emit(result: Pair<Int, BFResult<BFResponse<JsonObject>>>) {
        val blockUserIdx = result.first

        when (val response = result.second) {
            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {
                activity.baseViewModel.apiResultError(response)
            }
            is BFResult.Success -> {
                // Passing false undoes the flag the block collector sets with true for the same
                // index; a null adapter skips the list update but not the toast.
                activity.adapter?.blockUsersUpdate(blockUserIdx, false)

                BFToast.show(activity, "해당 사용자 차단을 해제하였습니다.")
            }
            else -> activity.baseViewModel.apiResultError(response)
        }
    }
}
