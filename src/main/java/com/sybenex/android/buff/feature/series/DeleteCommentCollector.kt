/*
 * Handles the result of deleting the parent comment on the reply screen. On success it flags the
 * activity for update, marks the shown comment with block status code 2, redraws the list, shows a
 * toast and hides the reply input. Any other non-Loading result goes to the base view model's
 * error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.DeleteComment
import kotlinx.coroutines.flow.FlowCollector

class DeleteCommentCollector(
    private val activity: ReCommentActivity
) : FlowCollector<BFResult<BFResponse<DeleteComment>>> {

    override suspend fun emit(value: BFResult<BFResponse<DeleteComment>>) {
        when (value) {
            is BFResult.Loading -> { }

            is BFResult.Success -> {
                activity.isNeedUpdate = true

                activity.comment?.let {
                    // Code 2 is the value DeleteReCommentCollector checks when deciding whether to
                    // close the screen.
                    it.blockStatus?.code = 2
                    activity.mAdapter?.notifyDataSetChanged()
                    BFToast.show(activity, activity.getString(R.string.str_recomment_deleted))
                }
                activity.onVisibilityChangedRecommentInputLayout(false)
            }

            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
