/*
 * Fetches one episode's contents by passing the series and episode indices from
 * GetContentsParameter to the series home repository and returning its flow of BFResult-wrapped
 * Contents untouched.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetContentsUseCase @Inject constructor(private val repository: SeriesHomeRepository) : FlowUseCase<GetContentsParameter, BFResult<BFResponse<Contents>>>() {
    override fun execute(parameters: GetContentsParameter): Flow<BFResult<BFResponse<Contents>>> {
        // The series index goes first and the episode index second, matching the order of the
        // repository's arguments.
        return repository.getContents(parameters.seriesIdx, parameters.episodeIdx)
    }
}
