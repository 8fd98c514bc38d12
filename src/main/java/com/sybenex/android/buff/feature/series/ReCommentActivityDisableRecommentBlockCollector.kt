/*
 * Reacts to the outcome of an unblock request made from a reply, which arrives paired with the
 * target user index. Nothing happens while the request is loading. On success it updates the
 * adapter, sets the activity result and shows a toast. Any other result is passed to the base view
 * model's error handler.
 */
package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.Intent

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse

import kotlinx.coroutines.flow.FlowCollector

class ReCommentActivityDisableRecommentBlockCollector(private val activity: ReCommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<JsonObject>>>> {
    override suspend fun emit(pair: Pair<Int, BFResult<BFResponse<JsonObject>>>) {
        pair.let { (targetUserIdx, result) ->
            when (result) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    // The false flag marks the user as unblocked in the adapter. The callback
                    // restores the input layout. The call does nothing if mAdapter is null.
                    activity.mAdapter?.blockUsersUpdate(targetUserIdx, false, ReCommentActivityDisableRecommentBlockShowInputCallback(activity))
                    val intent = Intent()
                    // The event type is DisableBlock, the same one the comment-level unblock
                    // collector reports, so the caller sees no difference between the two.
                    intent.putExtra("ReCommentEventType", ReCommentEventType.DisableBlock.value)
                    intent.putExtra("userIdx", targetUserIdx)
                    activity.setResult(Activity.RESULT_OK, intent)
                    BFToast.show(activity, "해당 사용자 차단을 해제하였습니다.")
                }
                else -> {
                    activity.baseViewModel.apiResultError(result)
                }
            }
        }
    }
}
