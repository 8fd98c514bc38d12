/*
 * Dialog OK handler that deletes the chosen my-read indexes, through deleteMyReads when the user
 * is logged in and through removeLocalMyReads otherwise.
 */
package com.sybenex.android.buff.feature.home

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class DeleteMyReadsListener(private val myReadActivity: MyReadActivity, private val selectedIndexes: List<Int>) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        if (myReadActivity.myReadViewModel.isLogin) {
            myReadActivity.myReadViewModel.deleteMyReads(selectedIndexes)
        } else {
            myReadActivity.myReadViewModel.removeLocalMyReads(selectedIndexes)
        }
        // The interface's default result is returned unchanged.
        return super.onClickOk(dialog, which)
    }
}
