/*
 * Dialog callback for ViewerActivity that sends the user to the market page from OK and, on the
 * first load, closes the viewer from either button. Its onInit centres the title and message text
 * and locks the back button, so the back key does not dismiss this dialog.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.util.BFUtils

/**
 * Click Callback
 * Ok, Cancel 버튼 클릭 콜백 구현.
 *
 */
class OnResumeDialogListener(private val activity: ViewerActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView)
                .textAlignment = View.TEXT_ALIGNMENT_CENTER
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView)
                .textAlignment = View.TEXT_ALIGNMENT_CENTER

        // 해당 다이얼로그 에서는 back key 제한
        defaultDialog.setBackButtonLock(true)
    }

    override fun onClickButtons(di: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(di, which)
    }

    override fun onClickListItem(di: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(di, which)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFUtils.onGoGoogleMarket(activity)
        // Finishing only on the first load means a viewer that has already shown content stays
        // open behind the market page.
        if(activity.isFirstLoad) activity.finish()
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        // Cancel mirrors OK without opening the market.
        if(activity.isFirstLoad) activity.finish()
        return super.onClickCancel(dialog, which)
    }
}
