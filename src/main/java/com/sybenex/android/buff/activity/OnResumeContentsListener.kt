/*
 * Dialog callback used by ViewerActivity: on OK it either reloads the episode it already holds or
 * closes the viewer, and the other callbacks keep the interface defaults. Reloading calls the
 * presenter twice in order, first the curation viewer for the series, then the contents for the
 * held episode.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

/**
 * Click Callback
 * Ok, Cancel 버튼 클릭 콜백 구현.
 *
 */
class OnResumeContentsListener(private val activity: ViewerActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // With no response, the run block sets result code 102 and finishes the viewer; with a
        // response but no presenter, nothing is requested.
        activity.response?.let { contents ->
            activity.presenter?.also { presenter ->
                presenter.getCurationViewer(activity.self, activity.seriesIdx)
                presenter.getContents(activity, activity.seriesIdx, contents.episode.episodeIdx, 0)
            }
        } ?: run { activity.setResult(102); activity.finish() }

        return super.onClickOk(dialog, which)
    }

    override fun onClickButtons(di: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(di, which)
    }

    override fun onClickListItem(di: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(di, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }

    override fun onInit(dialog: DefaultDialog) {
        super.onInit(dialog)
    }

    override fun onOpened() {
        super.onOpened()
    }
}
