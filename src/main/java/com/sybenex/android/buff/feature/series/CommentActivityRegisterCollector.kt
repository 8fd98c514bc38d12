/*
 * Collects register-comment results for CommentActivity. On an API error it turns the error code
 * into a dialog message: specific strings for known codes first, then the server message, then a
 * generic text carrying the code. On success it resets paging, flags the activity as registered,
 * reloads the first page of comments, and sends a map log tagged with the series and episode
 * indexes.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.RegisterComment
import com.sybenex.android.buff.feature.series.CommentViewModel.CommentType

import kotlinx.coroutines.flow.FlowCollector

class CommentActivityRegisterCollector(private val activity: CommentActivity) :
    FlowCollector<BFResult<BFResponse<RegisterComment>>> {

    override suspend fun emit(result: BFResult<BFResponse<RegisterComment>>) {

        when (result) {
            is BFResult.Loading -> {

            }
            is BFResult.BFApiError -> {
                val errorCode = result.code
                // Codes 800009 and 800010 map to local strings. For example, 800010 shows the
                // same-comment message whatever the server sent, while any other code uses
                // result.message.
                val errorMessage = when(errorCode) {
                    800009 -> {
                        activity.getString(R.string.str_comment_dialog_error_message_abusing_time)
                    }
                    800010 -> {
                        activity.getString(R.string.str_comment_dialog_error_message_same_comment)
                    }
                    else -> {
                        result.message
                    }
                }

                // An empty message falls back to the unknown-error string formatted with the code;
                // for example, code 500 yields that text with "500".
                val content = if (errorMessage.isEmpty()) {
                    activity.getString(R.string.str_comment_dialog_error_message_unknown, errorCode.toString())
                } else {
                    errorMessage
                }

                // Register errors are shown through the custom message dialog rather than
                // apiResultError, unlike the other branches here.
                activity.baseViewModel.showCustomMessageDialog(errorCode, content)
            }
            is BFResult.Success -> {

                // The offset is reset before getComments reads it, so the reload starts from the
                // first page.
                activity.offset = 0
                activity.isRegister = true
                activity.commentViewModel.getComments(activity.useType,
                    activity.currentSortType, activity.offset, activity.limit, activity.boardIdx, CommentType.Init)
                // The label is built as seriesIdx_episodeIdx; for example, series 12 and episode 3
                // give "12_3".
                BFMapLog.sendMapLog(activity, "댓글등록", "뷰어",
                    "${activity.seriesIdx}_${activity.episodeIdx}")
            }
            else -> activity.baseViewModel.apiResultError(result)
        }
    }
}
