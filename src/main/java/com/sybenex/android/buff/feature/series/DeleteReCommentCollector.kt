/*
 * Handles the result of deleting one reply, paired with that reply's position in the activity's
 * list. On success it resets paging to offset 0, shows a toast, removes the reply at that position
 * and reloads replies with the DELETE type. If the removal empties the list and the parent comment
 * has block status code 2, it sets a Refresh result for the caller and finishes the activity. Any
 * other non-Loading result goes to the base error handler.
 */
package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.Intent
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.DeleteReComment
import kotlinx.coroutines.flow.FlowCollector

class DeleteReCommentCollector(
    private val activity: ReCommentActivity
) : FlowCollector<Pair<Int, BFResult<BFResponse<DeleteReComment>>>> {

    override suspend fun emit(value: Pair<Int, BFResult<BFResponse<DeleteReComment>>>) {
        when (value.second) {
            is BFResult.Loading -> { }

            is BFResult.Success -> {
                activity.offset = 0
                BFToast.show(activity, activity.getString(R.string.str_recomment_deleted))
                // The pair's first value must still be a valid index into reCommentList, or
                // removeAt throws.
                activity.reCommentList.removeAt(value.first)
                if (activity.reCommentList.isEmpty()) {
                    // Last reply removed from an already deleted comment: close and ask for a refresh
                    val blocked = activity.comment?.blockStatus?.code == 2
                    if (blocked) {
                        val intent = Intent().apply {
                            putExtra("ReCommentEventType", ReCommentEventType.Refresh.value)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
                activity.reCommentViewModel.getReComment(
                    activity.useType,
                    activity.offset,
                    activity.limit,
                    activity.commentIdx,
                    ReCommentActivity.ReCommentType.DELETE
                )
            }

            else -> {
                activity.baseViewModel.apiResultError(value.second)
            }
        }
    }
}
