/*
 * Shows the activity's API error popup with network-failure text on each emission.
 */
package com.sybenex.android.buff.feature.more

import com.sybenex.android.buff.R

import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorCollector(private val activity: NotiWebViewActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // No error code is passed, so the popup uses its default code, with title and message from
        // string resources.
        activity.showBFApiErrorPopup(activity,
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            message = activity.getString(R.string.str_common_network_connect_fail_message))
    }
}
