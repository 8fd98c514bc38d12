/*
 * Collects delete-comment results for CommentActivity. On success it flags the activity as
 * deleted, resets paging, reloads the comment list from the start with CommentType.Init, and then
 * shows a confirmation toast. API errors and other results go to the base view model, and loading
 * is ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.DeleteComment
import com.sybenex.android.buff.feature.series.CommentViewModel.CommentType

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityDeleteCollector(private val activity: CommentActivity) :
    FlowCollector<BFResult<BFResponse<DeleteComment>>> {
    override suspend fun emit(result: BFResult<BFResponse<DeleteComment>>) {

        when (result) {
            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {

                activity.baseViewModel.apiResultError(result)
            }
            is BFResult.Success -> {

                // 성공시에 다시 리스트 가져오자.
                activity.isDeleted = true
                // The offset is reset before the request because getComments is passed
                // activity.offset, so the reload starts at the first page rather than the last
                // page loaded.
                activity.offset = 0
                activity.commentViewModel.getComments(activity.useType,
                    activity.currentSortType, activity.offset, activity.limit, activity.boardIdx,
                    CommentType.Init)

                val msg = activity.getString(R.string.str_comment_deleted)
                BFToast.show(activity, msg)
            }
            else -> activity.baseViewModel.apiResultError(result)
        }
    }
}
