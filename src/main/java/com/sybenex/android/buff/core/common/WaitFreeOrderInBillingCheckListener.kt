/*
 * Passes the OK click of an alert dialog on to an optional billing-check popup callback.
 */
package com.sybenex.android.buff.core.common

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

/**
 *  결제 확인 팝업의 확인 버튼 클릭을 OnWaitFreeOrderInBillingCheckPopupCallback 으로 전달하는 OnBFDialogListener
 */
class WaitFreeOrderInBillingCheckListener(private val onWaitFreePopupCallback: BFBuyUtils.OnWaitFreeOrderInBillingCheckPopupCallback?) : BFAlertDialogUtils.OnBFDialogListener {

    /**
     * Returns true even when no callback was supplied; in that case the click does nothing else.
     */
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        onWaitFreePopupCallback?.onClickOk()
        return true
    }
}
