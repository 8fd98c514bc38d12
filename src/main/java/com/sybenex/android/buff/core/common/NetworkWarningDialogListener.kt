/*
 * Dialog listener that reports the user's choice through the callback: OK marks the network
 * warning as checked on the BuffInfo singleton and then passes 0, while Cancel passes 1 and leaves
 * that flag unset; the other callbacks only return the interface defaults.
 */
package com.sybenex.android.buff.core.common

import android.content.DialogInterface
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class NetworkWarningDialogListener(
    private val callback: (Int) -> Unit
) : BFAlertDialogUtils.OnBFDialogListener {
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
        // The flag is set before the callback runs, so anything the callback triggers already sees
        // it.
        BuffInfo.getInstance().isShowNetworkWarningChecked = true
        callback(0)
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        callback(1)
        return super.onClickCancel(dialog, which)
    }
}
