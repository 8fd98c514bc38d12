/*
 * Reacts to a network failure by hiding the loading indicator and showing the activity's info-app
 * retry popup with the network connection failure title and message strings.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R

import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorEmitter(
    private val activity: SeriesHomeActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        //  로딩 숨김
        activity.hideLoading()
        //  에러 처리후 재시도 팝업
        activity.onShowInfoAppRetryPopup(
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            msg = activity.getString(R.string.str_common_network_connect_fail_message)
        )
    }
}
