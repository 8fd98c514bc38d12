/*
 * Collects block-user results paired with the index of the user being blocked. On success it logs
 * the index, marks that user as blocked in the activity's adapter and shows a toast. API errors
 * and any other result go to the base view model, and loading is ignored.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityBlockCollector(private val activity: CommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<BlockUsers.BlockUser>>>> {
    override suspend fun emit(result: Pair<Int, BFResult<BFResponse<BlockUsers.BlockUser>>>) {

        // The index travels with the result, so the success branch knows which user to mark
        // without reading activity state.
        val blockUserIdx = result.first

        when (val response = result.second) {
            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {
                activity.baseViewModel.apiResultError(response)
            }
            is BFResult.Success -> {
                Log.d(activity.TAG, "setObservers: blockUserIdx = $blockUserIdx")
                // If the adapter is null, the list is not updated but the toast still appears.
                activity?.adapter?.blockUsersUpdate(blockUserIdx, true)

                BFToast.show(activity, "해당 사용자를 차단하였습니다.")
            }
            else -> activity.baseViewModel.apiResultError(response)
        }
    }
}
