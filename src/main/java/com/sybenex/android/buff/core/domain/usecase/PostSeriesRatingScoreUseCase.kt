/*
 * Submits a rating score for a series episode to CommonRepository.postSeriesRatingScore and
 * returns a Contents.AvgScore result.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostSeriesRatingScoreUseCase @Inject constructor(val repository: CommonRepository) :
    FlowUseCase<SeriesRatingScoreParameter, BFResult<BFResponse<Contents.AvgScore>>>() {

    /**
     * seriesIdx, episodeIdx and score are forwarded unchanged. Nothing here checks the range of
     * score, so any value the parameter holds reaches the repository.
     */
    override fun execute(parameter: SeriesRatingScoreParameter): Flow<BFResult<BFResponse<Contents.AvgScore>>> = repository.postSeriesRatingScore(
        seriesIdx = parameter.seriesIdx,
        episodeIdx = parameter.episodeIdx,
        score = parameter.score
    )
}
