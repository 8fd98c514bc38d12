/*
 * Applies the result of liking the parent comment on the reply screen. On success it flags the
 * activity for update, copies the returned liked flag and score onto the shown comment and redraws
 * the list. Any other non-Loading result goes to the base error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.LikeComment
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentCollector(
    private val activity: ReCommentActivity
) : FlowCollector<BFResult<BFResponse<LikeComment>>> {

    override suspend fun emit(value: BFResult<BFResponse<LikeComment>>) {
        when (val result = value) {
            is BFResult.Loading -> { }

            is BFResult.Success -> {
                activity.isNeedUpdate = true

                activity.comment?.let {
                    // A null result body sets both fields to null.
                    it.isLiked = result.data.result?.isLiked
                    it.likedScore = result.data.result?.likedScore
                    activity.mAdapter?.notifyDataSetChanged()
                }

            }

            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
