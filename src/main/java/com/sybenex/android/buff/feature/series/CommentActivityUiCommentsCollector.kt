/*
 * Collects comment-list results tagged with the CommentType of the request. A success for
 * CommentType.Init hands the whole response to the activity to rebuild its comment UI. A success
 * of any other type appends the returned comments to the adapter, and errors go to the base view
 * model.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.feature.series.CommentViewModel.CommentType

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityUiCommentsCollector(private val activity: CommentActivity) :
    FlowCollector<Pair<CommentType, BFResult<BFResponse<CommentVO>>>> {
    override suspend fun emit(value: Pair<CommentType, BFResult<BFResponse<CommentVO>>>) {
        when (val result = value.second) {
            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {
                activity.baseViewModel.apiResultError(result)
            }
            is BFResult.Success -> {
                when (value.first) {
                    CommentType.Init -> {
                        // Init passes result.data even when its inner result is null, leaving that
                        // case to setUiComments.
                        activity.setUiComments(result.data)
                    }
                    else -> result.data.result?.run {
                        activity.adapter?.addItems(commentList)
                    }
                }
            }
            else -> activity.baseViewModel.apiResultError(result)
        }
    }
}
