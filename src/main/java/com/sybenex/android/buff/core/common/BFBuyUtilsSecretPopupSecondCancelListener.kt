/*
 * Handles the second, confirming dialog of the secret-benefit flow opened by
 * BFBuyUtilsSecretPopupFlowListener, whose closures it receives. OK logs code 3, the same code as
 * the first dialog's OK, then runs secondOkClickEvent and dismisses.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class BFBuyUtilsSecretPopupSecondCancelListener(
        private val resource: Context,
        private val secondOkClickEvent: () -> Unit,
        private val benefitApiCall: () -> Unit,
        private val finalCancelEvent: () -> Unit
): BFAlertDialogUtils.OnBFDialogListener{
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }

    override fun onInit(dialog: DefaultDialog) {
        super.onInit(dialog)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

        //확인 팝업에서 [예] 버튼 클릭시 로그
        BFGAClickLog.sendGAClickSecretPaymentPopupLog(resource, 3)
        BFMapLog.sendSecretPaymentMapLog(resource, 3)

        secondOkClickEvent.invoke()
        dialog.dismiss()
        return false
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        // Order on cancel: benefitApiCall, then the code-4 log, then finalCancelEvent, then the
        // default result. finalCancelEvent therefore runs only after benefitApiCall has returned.
        benefitApiCall.invoke()

        //확인 팝업에서 [아니오] 버튼 클릭시 로그
        BFGAClickLog.sendGAClickSecretPaymentPopupLog(resource, 4)
        BFMapLog.sendSecretPaymentMapLog(resource, 4)

        finalCancelEvent.invoke()

        return super.onClickCancel(dialog, which)
    }
}
