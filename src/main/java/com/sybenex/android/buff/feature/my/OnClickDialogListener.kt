package com.sybenex.android.buff.feature.my

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

/**
 * 다이얼로그 콜백.
 * - 취소 시: 확인 버튼의 기본 처리를 따릅니다.
 * - 초기화 시: 다이얼로그의 ViewStub을 inflate 합니다.
 */
internal class OnClickDialogListener : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {

        // Cancel reports the default OK result instead of the default cancel result.
        return super.onClickOk(dialog, which)
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        defaultDialog.dialogStub?.setOnInflateListener { _, _ ->

        }
        // The stub is inflated as soon as the dialog initialises; if the stub is null, nothing is
        // inflated.
        defaultDialog.dialogStub?.viewStub?.inflate()

    }
}
