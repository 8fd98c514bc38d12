package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodesVO

import kotlinx.coroutines.flow.FlowCollector

class SeriesHomeViewModelGetEpisodesCollector(
    private val model: SeriesHomeViewModel,
) : FlowCollector<BFResult<BFResponse<EpisodesVO>>> {
    /**
     * Passes each result, failures included, straight into the episodes stream without filtering
     * or mapping.
     */
    override suspend fun emit(value: BFResult<BFResponse<EpisodesVO>>) {
        model._episodesSuccess.emit(value)
    }
}
