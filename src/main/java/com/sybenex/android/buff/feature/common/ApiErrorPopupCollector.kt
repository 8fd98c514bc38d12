/*
 * Shows an API error popup for each emitted list of strings.
 */
package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.flow.FlowCollector

class ApiErrorPopupCollector(val activity: BFWebViewActivity) : FlowCollector<List<String>>{

    override suspend fun emit(value: List<String>) {
        // The list needs at least two items, and the first must be a decimal integer; otherwise
        // indexing or toInt throws.
        activity.showBFApiErrorPopup(activity, (value[0]).toInt(), message = value[1])
    }
}
