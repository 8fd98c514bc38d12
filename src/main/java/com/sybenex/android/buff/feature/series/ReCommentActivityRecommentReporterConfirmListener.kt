/*
 * Handles OK in a reply report confirmation by closing the dialog, then returning the interface's
 * default onClickOk result.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ReCommentActivityRecommentReporterConfirmListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        dialog.dismiss()
        return super.onClickOk(dialog, which)
    }
}
