/*
 * Backs a dialog whose OK button calls BFUtils.onGoGoogleMarket and whose Cancel button skips that
 * call. Both buttons then finish the series activity, so the screen closes whichever button is
 * chosen. onInit centres the dialog's title and message text and calls setBackButtonLock(true).
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.view.View

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.util.BFUtils

class MarketDialogListener(private val activity: SeriesHomeActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onOpened() {
        super.onOpened()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The market call runs before finish(), while the activity it receives as an argument is
        // still running.
        BFUtils.onGoGoogleMarket(activity)
        activity.finish()
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        activity.finish()
        return super.onClickCancel(dialog, which)
    }

    override fun onClickListItem(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(dialog, which)
    }

    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(dialog, which)
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // The TextViews are looked up on defaultDialog rather than on the activity, because the
        // title and message views come from the dialog's own layout.
        defaultDialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
        defaultDialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
        defaultDialog.setBackButtonLock(true)
    }
}
