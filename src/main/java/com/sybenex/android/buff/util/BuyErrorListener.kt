/*
 * Passes a purchase error to the buy listener once the user confirms the error dialog.
 */
package com.sybenex.android.buff.util

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.vo.common.Error

import kotlin.jvm.internal.Ref

/**
 * 구매 에러 다이얼로그 등록 리스너 입니다.
 */
class BuyErrorListener(
    private val listener: BFBuyUtils.BFBuyListener,
    private val error: Error,
    private val state: Ref.ObjectRef<BFBuyUtils.ErrorNextState>
) : BFAlertDialogUtils.OnBFDialogListener {

    // 확인 버튼 클릭
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // state.element is read at click time, so any state put into the shared reference after
        // this listener was built is the one sent.
        listener.onBuyError(error, state.element)
        return super.onClickOk(dialog, which)
    }
}
