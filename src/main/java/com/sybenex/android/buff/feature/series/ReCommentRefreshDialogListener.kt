/*
 * Confirm handler for when a reply's parent comment is gone. Pressing OK flags the data as changed
 * and reloads replies from offset 0 with the INIT type. It then hides the reply input and returns
 * the base listener's result.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ReCommentRefreshDialogListener(
    private val activity: ReCommentActivity
) :
    BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        activity.isNeedUpdate = true
        activity.offset = 0
        activity.reCommentViewModel.getReComment(
            activity.useType,
            activity.offset,
            activity.limit,
            activity.commentIdx,
            ReCommentActivity.ReCommentType.INIT
        )
        activity.onVisibilityChangedRecommentInputLayout(false)
        return super.onClickOk(dialog, which)
    }
}
