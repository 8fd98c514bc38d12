package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class ErrorMessageEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<String> {
    /**
     * The received text becomes the error message of the retry popup.
     */
    override suspend fun emit(value: String) {
        //  로딩 숨김
        activity.hideLoading()
        //  에러 처리후 재시도 팝업
        activity.onShowInfoAppRetryPopup(msg = value)
    }
}
