package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodeData

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetEpisodeInfoCollector(
    private val isUpdate: Boolean,
    private val model: SeriesHomeViewModel,
    private val isDirectEpisode: Boolean,
    private val isInitContinueButton: Boolean,
) : FlowCollector<BFResult<BFResponse<EpisodeData>>> {
    /**
     * Flags are checked in order: isUpdate wins over isDirectEpisode; only when both are false
     * does isInitContinueButton matter, travelling with the result instead of choosing a stream.
     */
    override suspend fun emit(value: BFResult<BFResponse<EpisodeData>>) {
        if (isUpdate) {
            model._updateEpisodeDataSuccess.emit(value)
        } else if (isDirectEpisode) {
            model._episodeDataSuccess.emit(value)
        } else {
            model._initContinueButtonEpisodeDataSuccess.emit(Pair(isInitContinueButton, value))
        }
    }
}
