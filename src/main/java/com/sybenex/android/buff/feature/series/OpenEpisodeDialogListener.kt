/*
 * On OK, opens the episode whose index is held in a shared IntRef, then returns the interface's
 * default onClickOk result.
 */
package com.sybenex.android.buff.feature.series

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlin.jvm.internal.Ref

internal class OpenEpisodeDialogListener(
    private val episodeIdx: Ref.IntRef,
    private val activity: SeriesHomeActivity
): BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The ref is read at click time, so later writes count; -1 skips opening.
        if(episodeIdx.element != -1) {
            activity.openEpisode(episodeIdx.element)
        }
        return super.onClickOk(dialog, which)
    }
}
