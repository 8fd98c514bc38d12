/*
 * Shows the activity's API error popup with the network-connection-failure title and message each
 * time a Unit signal is collected from a flow.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * ## 네트워크 에러 처리
 *
 */
internal class NetworkErrorCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // Both strings are looked up from resources each time emit runs.
        activity.showBFApiErrorPopup(
            activity,
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            message = activity.getString(R.string.str_common_network_connect_fail_message)
        )
    }
}
