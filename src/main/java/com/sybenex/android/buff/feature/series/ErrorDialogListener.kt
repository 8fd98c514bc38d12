/*
 * Dialog listener that, for a purchase error dialog, restarts the buy check on OK. The check uses
 * the series index and previous-or-next episode index held by the viewer view model.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class ErrorDialogListener(val isBuyDialogFragment: Boolean, val activity: ViewerActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onOpened() {
        super.onOpened()
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // 구매 오류 팝업
        if(isBuyDialogFragment) {
            activity.buyViewModel.checkBuyProcess(activity.viewerViewModel.seriesIdx, activity.viewerViewModel.prevOrNextEpisodeIdx)
        }

        // The default OK result is returned in both cases, so the retry does not change how the
        // dialog closes.
        return super.onClickOk(dialog, which)
    }
}
