/*
 * Centres the title and message of the block or unblock confirmation in onInit. On ok it calls
 * onClickBlock, then returns true so DefaultDialog dismisses.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.DialogInterface

class UserBlockDialogListener(private val callback: BFAlertDialogUtils.OnBFDialogUserBlockCallback) : BFAlertDialogUtils.OnBFDialogListener {

    /**
     * 다이얼로그 onInit
     */
    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.setTitleMessageTextAlignmentCenter()
        super.onInit(defaultDialog)
    }

    /**
     * 확인 버튼 이벤트
     */
    override fun onClickOk(dlg: DialogInterface, which: Int): Boolean {
        callback.onClickBlock()
        return super.onClickOk(dlg, which)
    }

}
