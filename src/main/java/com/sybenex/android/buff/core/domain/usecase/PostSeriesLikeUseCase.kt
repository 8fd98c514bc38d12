/*
 * Sends a like for a series episode by passing seriesIdx and episodeIdx to
 * CommonRepository.postSeriesLike and returning a Contents.Like result.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Contents
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostSeriesLikeUseCase @Inject constructor(val repository: CommonRepository) :
    FlowUseCase<SeriesLikeParameter, BFResult<BFResponse<Contents.Like>>>() {

    /**
     * Both indices are always sent together. The parameter is named parameter rather than
     * parameters, but it still overrides FlowUseCase's execute because Kotlin matches overrides by
     * signature, not by name.
     */
    override fun execute(parameter: SeriesLikeParameter): Flow<BFResult<BFResponse<Contents.Like>>> = repository.postSeriesLike(
        seriesIdx = parameter.seriesIdx,
        episodeIdx = parameter.episodeIdx
    )
}
