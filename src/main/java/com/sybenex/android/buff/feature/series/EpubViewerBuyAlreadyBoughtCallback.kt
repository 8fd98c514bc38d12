/*
 * Serves as the already-bought dialog's OK action: it shows the chosen episode of the current
 * series, passing 0 and loginInit false.
 */
package com.sybenex.android.buff.feature.series

internal class EpubViewerBuyAlreadyBoughtCallback(
    private val activity: EpubViewerActivity
) : (Int) -> Unit {

    override fun invoke(episodeIdx: Int) {

        activity.showEpisode(
            seriesIdx = activity.epubViewerViewModel.seriesIdx,
            episodeIdx = episodeIdx,
            0,
            loginInit = false
        )
    }
}
