/*
 * Dialog listener that, when OK is pressed, hands its stored episode index to the supplied
 * callback. It then returns whatever the interface's default OK handling returns. Every other
 * override only delegates to the interface default.
 */
package com.sybenex.android.buff.core.common

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

/**
 * episodeIdx is fixed at construction, so one listener instance reports the same index however
 * many times OK is pressed.
 */
class BFBuyUtilsAlreadyBuyAlertListener(
        private val okClickEvent: (Int) -> Unit,
        private val episodeIdx:Int
): BFAlertDialogUtils.OnBFDialogListener{
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickCancel(di: DialogInterface, i: Int): Boolean {
        return super.onClickCancel(di, i)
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
        okClickEvent.invoke(episodeIdx)

        return super.onClickOk(dialog, which)
    }
}
