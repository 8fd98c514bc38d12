/*
 * Listens to OK on the viewer's error dialogs and can restart the purchase check from there.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class EpubViewerErrorDialogListener(
    private val isBuyDialogFragment: Boolean,
    private val activity: EpubViewerActivity
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // Only for a dialog from the buy flow does OK re-run checkBuyProcess, with the series and
        // prevOrNextEpisodeIdx held in the viewer's view model.
        if (isBuyDialogFragment)
            activity.buyViewModel.checkBuyProcess(
                activity.epubViewerViewModel.seriesIdx,
                activity.epubViewerViewModel.prevOrNextEpisodeIdx
            )
        return super.onClickOk(dialog, which)
    }
}
