/*
 * Keeps the episode follow-up record in UserPreference in step with app lifecycle broadcasts,
 * which are matched against string resources. Foreground clears a stored record, while background
 * and destroy save the current series and episode unless the viewer is on its last page.
 */
package com.sybenex.android.buff.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.preference.UserPreference

class ViewerFollowUpReceiver(private val viewerActivity: ViewerActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        when(intent.action) {
            context.getString(R.string.buff_app_foreground) -> {
                UserPreference.getEpisodeFollowUpData(viewerActivity)?.let {
                    // Writes only when a non-empty record exists, so a missing or empty one is
                    // left alone.
                    if (it.size > 0) {
                        UserPreference.setEpisodeFollowUpData(this.viewerActivity, null, null, null, null)
                    }
                }
            }
            // Indexes are saved as strings. On the last page nothing is written, and any earlier
            // record stays as it was.
            context.getString(R.string.buff_app_background) ->  if (!viewerActivity.isLastPage) {
                UserPreference.setEpisodeFollowUpData(
                    viewerActivity
                    , viewerActivity.seriesTitle, viewerActivity.seriesIdx.toString()
                    , viewerActivity.currentEpisodeTitle, viewerActivity.currentEpisodeIdx.toString()
                )
            }
            viewerActivity.getString(R.string.buff_app_destroy) ->  if (!viewerActivity.isLastPage) {
                UserPreference.setEpisodeFollowUpData(
                    viewerActivity
                    , viewerActivity.seriesTitle, viewerActivity.seriesIdx.toString()
                    , viewerActivity.currentEpisodeTitle
                    , viewerActivity.currentEpisodeIdx.toString()
                )
            }
        }
    }

}
