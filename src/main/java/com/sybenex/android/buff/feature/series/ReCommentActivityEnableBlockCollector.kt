/*
 * Handles each result of a block request, keyed by the target user index. The BlockUser payload
 * from the response is never read. On success the adapter marks the user as blocked, the activity
 * result records the event and a toast confirms it. Loading is ignored, and any other result goes
 * to the error handler.
 */
package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.Intent

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers

import kotlinx.coroutines.flow.FlowCollector

class ReCommentActivityEnableBlockCollector(private val activity: ReCommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<BlockUsers.BlockUser>>>> {
    override suspend fun emit(pair: Pair<Int, BFResult<BFResponse<BlockUsers.BlockUser>>>) {
        pair.let { (targetUserIdx, result) ->
            when (result) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    // A true flag plus a callback that hides the reply input layout, so the user
                    // cannot write replies while blocked. The call is skipped if mAdapter is null.
                    activity.mAdapter?.blockUsersUpdate(targetUserIdx, true, ReCommentActivityEnableBlockHideInputCallback(activity))
                    val intent = Intent()
                    intent.putExtra("ReCommentEventType", ReCommentEventType.EnableBlock.value)
                    intent.putExtra("userIdx", targetUserIdx)
                    // Sets RESULT_OK with the EnableBlock event type and the user index. A later
                    // call to setResult in the same activity replaces this result.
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
