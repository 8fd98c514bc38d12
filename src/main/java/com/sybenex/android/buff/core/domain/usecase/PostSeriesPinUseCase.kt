/*
 * Posts a pin request for a series through CommonRepository.postSeriesPin.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PostSeriesPinUseCase @Inject constructor(val repository: CommonRepository) :
    FlowUseCase<Int, BFResult<BFResponse<SeriesVO.Series.PostPin>>>() {

    /**
     * The Int input is the series index. It is named seriesIdx in this override and forwarded as
     * the repository's seriesIdx argument; PostSetSeriesHomePinUseCase yields the same PostPin
     * type through SeriesHomeRepository.
     */
    override fun execute(seriesIdx: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostPin>>> =
        this.repository.postSeriesPin(seriesIdx = seriesIdx)
}
