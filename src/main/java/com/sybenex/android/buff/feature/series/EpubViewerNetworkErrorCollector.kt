/*
 * Shows the activity's API error popup with the network connection failure title and message
 * whenever a network error is emitted; no error code is passed, only the title and message.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerNetworkErrorCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.showBFApiErrorPopup(
            activity,
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            message = activity.getString(R.string.str_common_network_connect_fail_message)
        )
    }
}
