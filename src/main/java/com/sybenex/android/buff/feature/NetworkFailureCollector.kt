/*
 * On each Unit signal, shows the activity's API error popup using the network-connection failure
 * title and message from string resources.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.R

import kotlinx.coroutines.flow.FlowCollector

class NetworkFailureCollector(private val activity: MainActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.apply {
            // No error code is passed here, unlike the other error collectors.
            showBFApiErrorPopup(
                activity,
                title = getString(R.string.str_common_network_connect_fail_title),
                message = getString(R.string.str_common_network_connect_fail_message)
            )
        }
    }
}
