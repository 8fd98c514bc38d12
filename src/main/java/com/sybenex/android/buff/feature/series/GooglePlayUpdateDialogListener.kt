/*
 * Callbacks for the update-required alert: on init it centres the dialog's title and message text,
 * and on OK it calls BFUtils.onGoGoogleMarket with the owning activity.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

/**
 * ## 업데이트 필요 다이얼로그
 */
class GooglePlayUpdateDialogListener(private val activity: SelectBuyCheckActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        // The inherited initialisation runs first, then the alignment change is applied.
        super.onInit(defaultDialog)
        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onClickOk(dialogInterface: DialogInterface, which: Int): Boolean {
        // This runs before the inherited handling, whose result becomes this method's return
        // value.
        BFUtils.onGoGoogleMarket(activity)
        return super.onClickOk(dialogInterface, which)
    }
}
