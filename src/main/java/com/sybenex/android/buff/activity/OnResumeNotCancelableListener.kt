/*
 * Dialog callback for ViewerActivity that makes the dialog non-cancelable and, on OK, closes the
 * viewer if it has not yet received a response. The remaining callbacks keep the interface
 * defaults.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

/**
 * Click Callback
 * Ok 버튼 클릭 콜백 구현.
 *
 */
class OnResumeNotCancelableListener(
        private val activity: ViewerActivity
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        defaultDialog.setCancelable(false)//백버튼 및 팝업 밖을 선택시 닫기지 않는다
        super.onInit(defaultDialog)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The elvis operator runs finish only when response is null; with a response the viewer
        // stays open and only the default OK handling follows.
        activity.response ?: activity.finish()

        return super.onClickOk(dialog, which)
    }

    override fun onClickButtons(di: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(di, which)
    }

    override fun onClickListItem(di: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(di, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }

    override fun onOpened() {
        super.onOpened()
    }
}
