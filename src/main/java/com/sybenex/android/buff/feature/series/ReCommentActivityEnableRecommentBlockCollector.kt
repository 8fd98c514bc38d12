/*
 * Reacts to the outcome of a block request made from a reply, paired with the target user index.
 * Only the pair's index is used; the BlockUser data in the response is ignored. On success it
 * updates the adapter, sets the activity result and shows a toast. Loading does nothing, and
 * failures go to the error handler.
 */
package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.Intent

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers

import kotlinx.coroutines.flow.FlowCollector

class ReCommentActivityEnableRecommentBlockCollector(private val activity: ReCommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<BlockUsers.BlockUser>>>> {
    override suspend fun emit(pair: Pair<Int, BFResult<BFResponse<BlockUsers.BlockUser>>>) {
        pair.let { (targetUserIdx, result) ->
            when (result) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    // Marks the user as blocked in the adapter and passes a callback that hides
                    // the reply input. Nothing runs if mAdapter is null.
                    activity.mAdapter?.blockUsersUpdate(targetUserIdx, true, ReCommentActivityEnableRecommentBlockHideInputCallback(activity))
                    val intent = Intent()
                    // Reports EnableBlock with the target index to the caller, using the same
                    // event type as the comment-level block collector.
                    intent.putExtra("ReCommentEventType", ReCommentEventType.EnableBlock.value)
                    intent.putExtra("userIdx", targetUserIdx)
                    activity.setResult(Activity.RESULT_OK, intent)
                    BFToast.show(activity, "해당 사용자를 차단하였습니다.")
                }
                else -> {
                    activity.baseViewModel.apiResultError(result)
                }
            }
        }
    }
}
