/*
 * Listener for a dialog tied to one saved series, episode and viewer type: OK requests that
 * episode or shows an error popup, and cancel clears the stored follow-up data.
 */
package com.sybenex.android.buff.feature.home

import android.content.Context
import android.content.DialogInterface
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

/**
 * 이어보기 안내창: OK asks for the saved episode, cancel forgets it.
 */
internal class ContinueEpisodeListener(
    private val context: Context,
    private val fragment: HomeFragment,
    private val seriesIdx: String?,
    private val episodeIdx: String?,
    private val viewerType: String?
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        val series = seriesIdx?.toIntOrNull()
        val episode = episodeIdx?.toIntOrNull()
        // Both indices must parse as integers; a null or non-numeric one, such as "12a", shows the
        // error popup instead.
        if (series != null && episode != null) {
            // With no saved viewer type, the view model's image viewer type is used.
            fragment.homeViewModel.showEpisode(series, episode, viewerType ?: fragment.homeViewModel.imageViewerType)
        } else {
            fragment.showErrorContinueEpisodePopup()
        }
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        UserPreference.clearEpisodeFollowUpData(context)
        return super.onClickCancel(dialog, which)
    }
}
