/*
 * Each Unit emitted makes the activity show its API error popup with the
 * network-connection-failure title and message strings.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.R

import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorCollector(val activity: BFWebViewActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.showBFApiErrorPopup( activity, title = activity.getString(R.string.str_common_network_connect_fail_title), message = activity.getString(R.string.str_common_network_connect_fail_message))
    }
}
