/*
 * Shows the activity's API error popup per emitted string, as -1 if empty, else its parsed
 * integer.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class ApiErrorCollector(val activity: SelectBuyActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.showBFApiErrorPopup(
            activity, if (value.isEmpty()) -1 else value.toInt()
        )
    }
}
