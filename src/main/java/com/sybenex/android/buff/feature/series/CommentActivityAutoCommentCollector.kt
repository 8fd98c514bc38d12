/*
 * Collects auto-comment request results for CommentActivity. Loading is ignored, and API errors
 * and any other result go to the base view model. A success with a non-null result appends the
 * returned comments to the shared BFUtils.autoCommentList, picks the placeholder text for the
 * comment button, and then requests the first page of comments with CommentType.Init.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.AutoComments
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.feature.series.CommentViewModel.CommentType

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityAutoCommentCollector(private val activity: CommentActivity) : FlowCollector<BFResult<BFResponse<AutoComments>>>{
    override suspend fun emit( result: BFResult<BFResponse<AutoComments>>) {

        when (result) {
            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {
                activity.baseViewModel.apiResultError(result)
            }
            is BFResult.Success -> {
                // A success whose result is null does nothing, so neither the placeholder nor the
                // comment list is loaded.
                result.data.result?.let {
                    BFUtils.autoCommentList.addAll(it.comments)
                    activity.defaultPlaceHolder = activity.getAutoDefaultComment() ?: activity.getString(R.string.str_comment_edittext_default)

                    // A non-empty eventIdx replaces whichever placeholder was chosen above with
                    // the request-comment string; a null or empty one keeps it.
                    if (activity.eventIdx != null && activity.eventIdx!!.isNotEmpty()) {
                        activity.defaultPlaceHolder = activity.getString(R.string.str_comment_edittext_request_comment)
                    }
                    activity.commentDefaultTextButton.text = activity.defaultPlaceHolder

                    // The activity's offset, limit, sort and board are read at call time, so they
                    // must be set before this result arrives.
                    activity.commentViewModel.getComments(activity.useType, activity.currentSortType, activity.offset, activity.limit, activity.boardIdx, CommentType.Init)
                }
            }
            else -> activity.baseViewModel.apiResultError(result)
        }
    }
}
