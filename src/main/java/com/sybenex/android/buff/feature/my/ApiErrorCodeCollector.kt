/*
 * Turns each emitted error-code string into the activity's API error popup, passing the code as an
 * integer.
 */
package com.sybenex.android.buff.feature.my

import kotlinx.coroutines.flow.FlowCollector

internal class ApiErrorCodeCollector(
    private val activity: MyCoinHistoryActivity
) : FlowCollector<String> {
    /**
     * A non-empty value that is not a decimal integer makes toInt throw, and that exception
     * reaches the collector.
     */
    override suspend fun emit(value: String) {
        // An empty error code is reported as -1
        activity.showBFApiErrorPopup(activity, if (value.isEmpty()) -1 else value.toInt())
    }
}
