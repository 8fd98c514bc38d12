/*
 * Handles the outcome of reporting a comment, paired with the comment object itself. Loading is
 * ignored. Success marks that object as reported in place, returns a Report event to the caller
 * and shows a toast. Any other result goes to the error handler.
 */
package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.Intent

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ReComments

import kotlinx.coroutines.flow.FlowCollector

class ReCommentActivityReportCommentCollector(private val activity: ReCommentActivity) :
    FlowCollector<Pair<ReComments.Comment, BFResult<BFResponse<JsonObject>>>> {
    override suspend fun emit(pair: Pair<ReComments.Comment, BFResult<BFResponse<JsonObject>>>) {
        pair.let { (target, result) ->
            when (result) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    // Changes the shared comment instance directly; the adapter is not told to
                    // redraw here.
                    target.reported = true
                    val intent = Intent()
                    intent.putExtra("ReCommentEventType", ReCommentEventType.Report.value)
                    // The user index comes from the reported comment's author, not from a separate
                    // parameter.
                    intent.putExtra("userIdx", target.userIdx)
                    activity.setResult(Activity.RESULT_OK, intent)
                    BFToast.show(activity, "신고가 완료되었습니다.")
                }
                else -> {
                    activity.baseViewModel.apiResultError(result)
                }
            }
        }
    }
}
