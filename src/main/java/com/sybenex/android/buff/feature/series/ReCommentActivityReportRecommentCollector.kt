/*
 * Handles the outcome of reporting a reply, paired with the reply object. Success marks that
 * object as reported in place and shows a toast, but sets no activity result, unlike the comment
 * report collector. Loading is ignored, and any other result goes to the error handler.
 */
package com.sybenex.android.buff.feature.series

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ReComments

import kotlinx.coroutines.flow.FlowCollector

class ReCommentActivityReportRecommentCollector(private val activity: ReCommentActivity) :
    FlowCollector<Pair<ReComments.ReComment, BFResult<BFResponse<JsonObject>>>> {
    override suspend fun emit(pair: Pair<ReComments.ReComment, BFResult<BFResponse<JsonObject>>>) {
        pair.let { (target, result) ->
            when (result) {
                is BFResult.Loading -> {
                }
                is BFResult.Success -> {
                    // Changes the reply instance the caller passed in; the adapter is not notified
                    // here.
                    target.reported = true
                    BFToast.show(activity, "신고가 완료되었습니다.")
                }
                else -> {
                    activity.baseViewModel.apiResultError(result)
                }
            }
        }
    }
}
