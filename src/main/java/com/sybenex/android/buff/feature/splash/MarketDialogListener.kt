/*
 * Dialog callbacks used for the not-supported-version prompt. Every callback defers to the
 * interface defaults except two: setup also centers the title and message text, and OK calls
 * onGoGoogleMarket with the activity before returning the default result. Cancel does nothing
 * beyond the default, so the splash flow stays where it was.
 */
package com.sybenex.android.buff.feature.splash

import android.content.DialogInterface
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

/**
 * 마켓으로 이동하는 안내창
 */
class MarketDialogListener(private val activity: SplashActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickCancel(di: DialogInterface, i: Int): Boolean {
        return super.onClickCancel(di, i)
    }

    override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.setTitleMessageTextAlignmentCenter()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFUtils.onGoGoogleMarket(activity)
        return super.onClickOk(dialog, which)
    }
}
