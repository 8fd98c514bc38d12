package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.SeriesVO
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each notification result straight through, failure included, with no flag attached.
 */
private class SetSeriesHomeNotificationCollector(private val model: SeriesHomeViewModel
) : FlowCollector<BFResult<BFResponse<SeriesVO.Series.PostNotification>>> {

    override suspend fun emit(value: BFResult<BFResponse<SeriesVO.Series.PostNotification>>) {
        model._setSeriesHomeNotification.emit(value)
    }

}
