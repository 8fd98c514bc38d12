/*
 * Given an episode index, calls showEpisode for that episode of the current series;
 * BuyInfoCollector uses it in its rental branch.
 */
package com.sybenex.android.buff.feature.series

internal class AlreadyBoughtRentalEpisode(private val activity: ViewerActivity) : (Int) -> Unit {
    override fun invoke(episodeIdx: Int) {
        activity.showEpisode(activity.seriesIdx, episodeIdx, 0, false)
    }
}
