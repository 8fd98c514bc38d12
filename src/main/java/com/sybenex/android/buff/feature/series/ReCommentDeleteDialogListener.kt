/*
 * Confirm handler for the delete dialog: pressing OK asks the reply view model to delete the
 * parent comment by its index and use type, then returns the base listener's result.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ReCommentDeleteDialogListener(
    private val activity: ReCommentActivity
) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        activity.reCommentViewModel.deleteComment(activity.commentIdx, activity.useType)
        return super.onClickOk(dialog, which)
    }
}
