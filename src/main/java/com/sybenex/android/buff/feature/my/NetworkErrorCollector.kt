/*
 * Shows the common API error popup with the network-failure title and message string resources
 * each time a Unit event arrives; unlike ApiErrorCollector, it passes no error code.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 네트워크 오류 이벤트를 수신하는 collector.
 *
 * @param activity 코인 내역 Activity
 */
internal class NetworkErrorCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.showBFApiErrorPopup(
            activity,
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            message = activity.getString(R.string.str_common_network_connect_fail_message)
        )
    }
}
