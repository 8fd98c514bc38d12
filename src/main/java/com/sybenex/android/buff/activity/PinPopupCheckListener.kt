/*
 * Drives the pin popup dialog for ViewerActivity. On setup it makes the dialog non-cancelable and
 * centers its title and message. OK passes the pin popup data step to whichever viewer fragments
 * exist. Cancel records a today-close entry under "pin" for the current series index.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.preference.UserPreference

/**
 * 핀 팝업 버튼 클릭 이후 수행될 동작을 작성한다.
 */
class PinPopupCheckListener(
    private val activity: ViewerActivity
) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // Back presses and outside taps cannot close the dialog, so the user must choose OK or
        // cancel.
        defaultDialog.setCancelable(false)
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // Either fragment may be null, and the safe call skips whichever one is absent.
        activity.verticalViewerFragment?.setPinPopupData()
        activity.horizontalViewerFragment?.setPinPopupData()
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        // 오늘은 더이상 보지 않기 설정
        UserPreference.setTodayClose(activity, "pin", activity.seriesIdx.toString())
        return super.onClickCancel(dialog, which)
    }
}
