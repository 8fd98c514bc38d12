/*
 * Reacts to the dialog's OK button by opening the episode whose index came back in an Intent
 * extra, then returns the interface's default result. Every other callback just forwards to the
 * default in BFAlertDialogUtils.OnBFDialogListener.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.content.Intent

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog

class ActivityResultDialogListener(private val data: Intent?, private val activity: SeriesHomeActivity) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // A null Intent skips the lookup, and the click still gets the default result.
        if (data != null) {
            // getIntExtra returns -1 when "episodeIdx" is missing, so -1 means no episode: an
            // extra of 5 opens episode 5, and no extra opens nothing.
            val episodeIdx = data.getIntExtra("episodeIdx", -1)
            if (episodeIdx != -1) {
                activity.openEpisode(episodeIdx)
            }
        }
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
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
    }

    override fun onOpened() {
        super.onOpened()
    }
}
