/*
 * Serves as the OK action of the already-bought dialog shown for rentals: it shows the chosen
 * episode of the current series with loginInit false.
 */
package com.sybenex.android.buff.feature.series

internal class EpubViewerBuyRentalAlreadyBoughtCallback(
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
