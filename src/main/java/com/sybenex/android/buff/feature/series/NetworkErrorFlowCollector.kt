/*
 * For each emitted unit, shows the activity's API error popup with the network-connection failure
 * title and message from string resources.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R

import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorFlowCollector(
    val activity: ViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(bfApiError: Unit) {
        activity.showBFApiErrorPopup(
            activity,
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            message = activity.getString(
                R.string.str_common_network_connect_fail_message
            )
        )
    }
}
