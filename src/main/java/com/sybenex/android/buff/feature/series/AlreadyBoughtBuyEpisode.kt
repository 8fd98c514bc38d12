/*
 * Given an episode index, calls showEpisode for that episode of the activity's current series.
 */
package com.sybenex.android.buff.feature.series

internal class AlreadyBoughtBuyEpisode(private val activity: ViewerActivity) : (Int) -> Unit {
    override fun invoke(episodeIdx: Int) {
        activity.showEpisode(activity.seriesIdx, episodeIdx, 0, false)
    }
}
