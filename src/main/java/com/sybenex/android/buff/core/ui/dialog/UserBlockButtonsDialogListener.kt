/*
 * Handles taps on the block/report menu built by showUserBlockButtonsDialog, repeating its tests
 * on blockStatusCode and isBlockUserStatus to map each index back to an action. Index 0 opens the
 * block or unblock confirmation, or fires the report callback for an unblocked user whose status
 * code is not 1. Index 1 opens the block confirmation only in the three-entry menu, and the last
 * entry just closes the menu.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.content.DialogInterface

class UserBlockButtonsDialogListener(
        private val blockStatusCode: Int?,
        private val context: Context,
        private val isBlockUserStatus: Boolean,
        private val blockUserNickName: String,
        private val callback: BFAlertDialogUtils.OnBFDialogUserBlockCallback) : BFAlertDialogUtils.OnBFDialogListener {

    /**
     * 버튼 클릭 이벤트
     */
    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
        when (which) {
            0 -> {
                if (blockStatusCode != null && blockStatusCode == 1) {
                    BFAlertDialogUtils.showUserBlockDialog(context, isBlockUserStatus, blockUserNickName, callback)
                } else {
                    if (isBlockUserStatus) {
                        BFAlertDialogUtils.showUserBlockDialog(context, isBlockUserStatus, blockUserNickName, callback)
                    } else {
                        callback.onClickReporter()
                    }
                }
                dialog.dismiss()
            }
            1 -> {
                if (blockStatusCode == null || blockStatusCode != 1){
                    if (!isBlockUserStatus){
                        BFAlertDialogUtils.showUserBlockDialog(context, isBlockUserStatus, blockUserNickName, callback)
                    }
                }
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
        }
        // Every index has already dismissed the menu; the default true result asks DefaultDialog
        // to dismiss it as well.
        return super.onClickButtons(dialog, which)
    }
}
