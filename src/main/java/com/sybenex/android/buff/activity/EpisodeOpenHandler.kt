/*
 * Opens an episode in ViewerActivity when invoked with a value, passing the activity's series
 * index and this episode's index. If Contents is present, it is also passed inside a Bundle.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import android.os.Bundle

import com.sybenex.android.buff.model.vo.Contents

internal class EpisodeOpenHandler(private val activity: SeriesHomeActivity, private val idx: Int, private val contents: Contents?) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Values 0 and 2 do exactly the same thing. Any other value matches no branch, so nothing
        // happens.
        when (value) {
            0 -> {
                val intent = Intent(activity, ViewerActivity::class.java)
                intent.putExtra("seriesIdx", activity.seriesIdx)
                intent.putExtra("episodeIdx", idx)
                // With null contents no "bundle" extra is added, and the viewer receives only the
                // two indices.
                contents?.let {
                    val bundle = Bundle()
                    bundle.putParcelable("contents", it)
                    intent.putExtra("bundle", bundle)
                }
                // The viewer is started for a result with request code 100.
                activity.startActivityForResult(intent, 100)
                // This runs right after the launch call, not when the viewer returns. If presenter
                // is null, the update is skipped.
                activity.presenter?.updateEpisodeItem(activity, activity.seriesIdx, idx)
            }
            2 -> {
                val intent = Intent(activity, ViewerActivity::class.java)
                intent.putExtra("seriesIdx", activity.seriesIdx)
                intent.putExtra("episodeIdx", idx)
                contents?.let {
                    val bundle = Bundle()
                    bundle.putParcelable("contents", it)
                    intent.putExtra("bundle", bundle)
                }
                activity.startActivityForResult(intent, 100)
                activity.presenter?.updateEpisodeItem(activity, activity.seriesIdx, idx)
            }
        }
    }
}
