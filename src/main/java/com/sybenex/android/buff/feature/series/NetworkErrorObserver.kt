/*
 * Shows a network connection failure popup with fixed title and message strings each time a value
 * arrives; the value itself, possibly null, is ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkErrorObserver(private val activity: SelectBuyActivity) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        activity.showBFApiErrorPopup(
            activity,
            title = activity.getString(R.string.str_common_network_connect_fail_title),
            message = activity.getString(R.string.str_common_network_connect_fail_message)
        )
    }
}
