package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

//  앱정보 가지고 오기(다시 시도용)
class InfoAppEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<Unit> {
    /**
     * Retry path: hides loading, then requests app info again.
     */
    override suspend fun emit(value: Unit) {
        //  로딩 숨김
        activity.hideLoading()
        //  앱 정보 다시 요청
        activity.baseViewModel.getInfoApp()
    }
}
