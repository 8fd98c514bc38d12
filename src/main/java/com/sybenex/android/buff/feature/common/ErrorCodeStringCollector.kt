/*
 * Parses each emitted code string as an integer and shows the activity's API error popup with that
 * code.
 */
package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCodeStringCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<String> {
    /**
     * A string that isn't a decimal integer makes toInt throw NumberFormatException.
     */
    override suspend fun emit(value: String) {
        // An empty code is shown as -1
        activity.showBFApiErrorPopup(activity, if (value.isEmpty()) -1 else value.toInt())
    }
}
