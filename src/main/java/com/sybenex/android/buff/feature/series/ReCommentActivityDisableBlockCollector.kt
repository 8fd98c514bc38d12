/*
 * Handles each result of an unblock request, paired with the target user index. Loading is
 * ignored. Success clears the user's block state in the adapter, records an activity result and
 * shows a toast. Any other result goes to the base view model's error handler.
 */
package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.Intent

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse

import kotlinx.coroutines.flow.FlowCollector

class ReCommentActivityDisableBlockCollector(private val activity: ReCommentActivity) :
    FlowCollector<Pair<Int, BFResult<BFResponse<JsonObject>>>> {
    override suspend fun emit(pair: Pair<Int, BFResult<BFResponse<JsonObject>>>) {
        pair.let { (targetUserIdx, result) ->
            when (result) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    // Passes false as the block flag, along with a callback that shows the reply
                    // input layout again. The whole update is skipped if mAdapter is null.
                    activity.mAdapter?.blockUsersUpdate(targetUserIdx, false, ReCommentActivityDisableBlockShowInputCallback(activity))
                    val intent = Intent()
                    intent.putExtra("ReCommentEventType", ReCommentEventType.DisableBlock.value)
                    intent.putExtra("userIdx", targetUserIdx)
                    // RESULT_OK carries the DisableBlock event type and the user index, so the
                    // screen that started this activity can learn which user was unblocked.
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
