package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.eventbus.SeriesInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 작품 정보 변경 이벤트 수신 시 시리즈 홈 데이터를 다시 조회.
 */
class SeriesHomeSeriesInfoCollector(
    private val activity: SeriesHomeActivity
) : FlowCollector<SeriesInfo> {
    override suspend fun emit(value: SeriesInfo) {
        // Set before the reload starts so the flag is already true during loading.
        activity.isUpdateSeriesInfo = true
        activity.seriesViewModel.loadSeriesHomeData()
    }
}
