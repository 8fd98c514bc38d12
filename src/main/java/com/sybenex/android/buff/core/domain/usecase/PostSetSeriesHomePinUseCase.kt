/*
 * Posts a series pin request through SeriesHomeRepository.setSeriesHomePin, taking the series
 * index as a plain Int.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Mirrors PostSeriesPinUseCase: it produces the same SeriesVO.Series.PostPin response type, but
 * through SeriesHomeRepository instead of CommonRepository.
 */
class PostSetSeriesHomePinUseCase @Inject constructor(private val repository: SeriesHomeRepository) :
    FlowUseCase<Int, BFResult<BFResponse<SeriesVO.Series.PostPin>>>() {

    override fun execute(parameters: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostPin>>> =
        this.repository.setSeriesHomePin(seriesIdx = parameters)
}
