/*
 * Each time the flow emits, shows the API error popup with the network connection failure title
 * and message from string resources.
 */
package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.flow.FlowCollector

import com.sybenex.android.buff.R

internal class NetworkFailCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Unlike the code-based collectors, this passes only a title and a message, with no error
        // code.
        activity.showBFApiErrorPopup(
            activity,
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            message = activity.getString(R.string.str_common_network_connect_fail_message)
        )
    }
}
