/*
 * Loads a page of a series' episodes from the series home repository, using the series index, sort
 * type and paging values in EpisodesParameter.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.EpisodesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetEpisodesUseCase @Inject constructor(private val repository: SeriesHomeRepository) : FlowUseCase<EpisodesParameter, BFResult<BFResponse<EpisodesVO>>>() {
    override fun execute(parameters: EpisodesParameter): Flow<BFResult<BFResponse<EpisodesVO>>> {
        // The arguments go by position in the order seriesIdx, sortType, offset, limit, so this
        // order must match the repository signature.
        return repository.getEpisodes(parameters.seriesIdx, parameters.sortType, parameters.offset, parameters.limit)
    }
}
