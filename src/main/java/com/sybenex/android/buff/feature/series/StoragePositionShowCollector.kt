/*
 * Sets the view model's storage position from the received EpisodeInfo, or 0 when it is null, then
 * requests that the episode be shown with the series, episode, type, init and secret-payment
 * values given at construction.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.ShowEpisodeParameter
import kotlinx.coroutines.flow.FlowCollector

class StoragePositionShowCollector(
    private val viewModel: ViewerViewModel,
    private val seriesIdx: Int,
    private val episodeIdx: Int,
    private val type: Int,
    private val isInit: Boolean,
    private val isSecretPaymentTarget: Boolean
) : FlowCollector<EpisodeInfo?> {
    override suspend fun emit(value: EpisodeInfo?) {
        viewModel.storagePosition = value?.storagePosition ?: 0
        Log.e(viewModel.TAG,"getLocalStoragePositionAndShowEpisode: storagePosition = ${viewModel.storagePosition} / it = ${value}")
        // This emits after storagePosition is set, so anything reacting to the show request
        // already sees the new position.
        viewModel._showEpisode.emit(ShowEpisodeParameter(seriesIdx, episodeIdx, type, isInit, isSecretPaymentTarget))
    }
}
