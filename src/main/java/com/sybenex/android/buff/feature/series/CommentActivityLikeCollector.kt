/*
 * Collects like results paired with the list position of the liked comment. On a success with a
 * non-null result it passes that position and result to the adapter. Errors go to the base view
 * model, and loading is ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.LikeComment

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityLikeCollector(private val activity: CommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<LikeComment>>>> {
    override suspend fun emit(result: Pair<Int, BFResult<BFResponse<LikeComment>>>) {
        // The position comes from the pair, not from activity state, so the adapter update targets
        // the position sent with this result.
        val position = result.first

        when (val response = result.second) {
            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {
                activity.baseViewModel.apiResultError(response)
            }
            is BFResult.Success -> {
                // A null result or a null adapter leaves the list unchanged.
                response.data.result?.let { result ->
                    activity.adapter?.likeClickEvent(position, result)
                }
            }
            else -> activity.baseViewModel.apiResultError(response)
        }
    }
}
