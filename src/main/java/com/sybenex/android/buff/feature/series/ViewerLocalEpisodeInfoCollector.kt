/*
 * Takes the stored local episode info for an opened episode. It passes that info to
 * viewerViewModel.insertReadInfo and restores the saved storagePosition, then logs the outcome.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.model.LocalEpisodeInfoResultParameter
import kotlinx.coroutines.flow.FlowCollector

class ViewerLocalEpisodeInfoCollector(
    private val activity: ViewerActivity
): FlowCollector<LocalEpisodeInfoResultParameter> {
    override suspend fun emit(value: LocalEpisodeInfoResultParameter) {
        val seriesIdx = value.seriesIdx
        val episodeIdx = value.episodeIdx
        val contents = value.contents
        val episodeInfo = value.episodeInfo
        activity.viewerViewModel.insertReadInfo(seriesIdx, episodeIdx, contents, episodeInfo)
        // A null episodeInfo starts the episode at position 0.
        activity.viewerViewModel.storagePosition = episodeInfo?.storagePosition ?: 0
        Log.e("ViewerActivity", "setLiveDataViewerViewModel: storagePosition = ${activity.viewerViewModel.storagePosition} / episodeInfo = ${episodeInfo}")
    }
}
