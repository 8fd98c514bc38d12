package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MultipleOrderEpisode

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetAllEpisodeListCollector(
    private val model: SeriesHomeViewModel,
) : FlowCollector<BFResult<BFResponse<MultipleOrderEpisode>>> {
    /**
     * Forwards every result, success or failure alike, unchanged into the view model's episode
     * list stream.
     */
    override suspend fun emit(value: BFResult<BFResponse<MultipleOrderEpisode>>) {
        model._multipleOrderEpisode.emit(value)
    }
}
