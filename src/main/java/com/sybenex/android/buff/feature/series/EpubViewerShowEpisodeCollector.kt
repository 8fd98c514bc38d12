/*
 * Opens the episode given by the pair's first value in the current series. It passes the second
 * value as isSecretPaymentTarget, 0 as the third argument, and loginInit false.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerShowEpisodeCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Pair<Int, Boolean>> {

    override suspend fun emit(batonPair: Pair<Int, Boolean>) {
        activity.showEpisode(
            seriesIdx = activity.epubViewerViewModel.seriesIdx,
            episodeIdx = batonPair.first,
            0,
            loginInit = false,
            isSecretPaymentTarget = batonPair.second
        )
    }
}
