/*
 * Parses each emitted error-code string to an Int and shows the activity's API error popup.
 */
package com.sybenex.android.buff.feature.more

import kotlinx.coroutines.flow.FlowCollector

class ApiErrorCodeCollector(private val activity: NotiWebViewActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An empty string maps to -1, and any other non-numeric text makes toInt throw
        // NumberFormatException.
        activity.showBFApiErrorPopup(activity, if (value.isEmpty()) -1 else value.toInt())
    }
}
