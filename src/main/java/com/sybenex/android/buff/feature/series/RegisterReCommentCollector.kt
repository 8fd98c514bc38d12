/*
 * Handles the result of posting a reply. On success it flags the data as changed and reloads
 * replies from offset 0 with the REGISTER type, which ReCommentListCollector hands to
 * setUiReComments. API errors get a message chosen by code and are shown in a dialog. Any other
 * non-Loading result goes to the base error handler.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.RegisterReComment
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.FlowCollector

class RegisterReCommentCollector(
    private val activity: ReCommentActivity
) : FlowCollector<BFResult<BFResponse<RegisterReComment>>> {

    override suspend fun emit(value: BFResult<BFResponse<RegisterReComment>>) {
        when (val result = value) {
            is BFResult.Loading -> { }

            is BFResult.Success -> {
                activity.isNeedUpdate = true
                activity.offset = 0
                activity.reCommentViewModel.getReComment(
                    activity.useType,
                    activity.offset,
                    activity.limit,
                    activity.commentIdx,
                    ReCommentActivity.ReCommentType.REGISTER
                )
            }

            is BFResult.BFApiError -> {
                // Three known codes map to string resources; any other code uses the server's
                // message as given.
                var errorMessage = when (result.code) {
                    800001 -> activity.getString(R.string.str_recomment_dialog_error_message_deleted_comment)
                    800009 -> activity.getString(R.string.str_recomment_dialog_error_message_abusing_time)
                    800010 -> activity.getString(R.string.str_recomment_dialog_error_message_same_comment)
                    else -> result.message
                }
                // An empty message falls back to the generic error text filled with the code. For
                // example, code 123 with an empty message shows that string formatted with "123".
                if (errorMessage.isEmpty()) {
                    errorMessage = activity.getString(R.string.str_comment_dialog_error_message_unknown, result.code.toString())
                }

                // The parent comment is gone: confirm and reload the list
                if (result.code == 800001) {
                    BFAlertDialogUtils.show(activity, null, errorMessage, activity.getString(R.string.str_recomment_dialog_button_confirm), null, ReCommentRefreshDialogListener(activity))
                } else {
                    // All codes except 800001 use the base view model's dialog, which receives
                    // both the code and the message.
                    activity.baseViewModel.showCustomMessageDialog(result.code, errorMessage)
                }
            }

            else -> {
                activity.baseViewModel.apiResultError(value)
            }
        }
    }
}
