/*
 * Posts a series notification request through SeriesHomeRepository.setSeriesHomeNotification.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The Int input is the series index. The result type matches PostSeriesNotificationUseCase, so
 * callers can handle both the same way even though the requests go through different repositories.
 */
class PostSetSeriesHomeNotificationUseCase @Inject constructor(private val repository: SeriesHomeRepository) :
    FlowUseCase<Int, BFResult<BFResponse<SeriesVO.Series.PostNotification>>>() {

    override fun execute(parameters: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostNotification>>> =
        this.repository.setSeriesHomeNotification(seriesIdx = parameters)
}
