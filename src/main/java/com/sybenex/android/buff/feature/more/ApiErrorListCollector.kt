/*
 * Shows the activity's API error popup from a two-element list holding a code and a message.
 */
package com.sybenex.android.buff.feature.more

import kotlinx.coroutines.flow.FlowCollector

class ApiErrorListCollector(private val activity: NotiWebViewActivity) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Index 0 must parse as an Int, and a list shorter than two elements throws
        // IndexOutOfBoundsException.
        activity.showBFApiErrorPopup(activity, value[0].toInt(), message = value[1])
    }
}
