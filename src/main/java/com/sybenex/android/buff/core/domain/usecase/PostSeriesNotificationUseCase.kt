/*
 * Posts a notification request for a series through MyViewAllRepository.postSeriesNotification,
 * taking the series index as a plain Int.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.MyViewAllRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * PostSetSeriesHomeNotificationUseCase returns the same SeriesVO.Series.PostNotification type, but
 * it goes through SeriesHomeRepository.setSeriesHomeNotification instead of this repository.
 */
class PostSeriesNotificationUseCase @Inject constructor(val repository: MyViewAllRepository) :
    FlowUseCase<Int, BFResult<BFResponse<SeriesVO.Series.PostNotification>>>() {

    override fun execute(parameters: Int): Flow<BFResult<BFResponse<SeriesVO.Series.PostNotification>>> =
        this.repository.postSeriesNotification(seriesIdx = parameters)
}
