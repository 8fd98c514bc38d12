package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<String> {
    /**
     * The received value is an error code: the retry popup shows the app's message for it.
     */
    override suspend fun emit(value: String) {
        //  로딩 숨김
        activity.hideLoading()
        //  에러 처리후 재시도 팝업
        activity.onShowInfoAppRetryPopup(alertCode = value)
    }
}
