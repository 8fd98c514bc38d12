/*
 * Shows the activity's API error popup for each emitted error code string. An empty string is sent
 * as -1, and any other string is parsed as an integer.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class ShowBFApiErrorFlowCollector(
    val activity: ViewerActivity
) : FlowCollector<String> {
    override suspend fun emit(errorType: String) {
        activity.showBFApiErrorPopup(
            activity,
            if (errorType.isEmpty()) -1 else errorType.toInt()
        )
    }
}
