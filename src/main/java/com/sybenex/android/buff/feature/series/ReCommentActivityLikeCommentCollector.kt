/*
 * Applies the outcome of a like request, keyed by reply id. On success the response's result
 * payload goes to the adapter for that reply. Loading is ignored, and any other result goes to the
 * base view model's error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.LikeComment

import kotlinx.coroutines.flow.FlowCollector

class ReCommentActivityLikeCommentCollector(private val activity: ReCommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<LikeComment>>>> {
    override suspend fun emit(pair: Pair<Int, BFResult<BFResponse<LikeComment>>>) {
        pair.let { (replyId, result) ->
            when (result) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    // Passes the response's result field together with the reply id it belongs to.
                    // Nothing happens if mAdapter is null.
                    activity.mAdapter?.replyListUpdate(result.data.result, replyId)
                }
                else -> {
                    activity.baseViewModel.apiResultError(result)
                }
            }
        }
    }
}
