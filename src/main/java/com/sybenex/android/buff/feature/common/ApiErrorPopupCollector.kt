package com.sybenex.android.buff.feature.common

import kotlinx.coroutines.flow.FlowCollector

private class ApiErrorPopupCollector(
    private val activity: BFWebViewActivity
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Expects at least two entries, an integer code first and the message second.
        activity.showBFApiErrorPopup(activity, value[0].toInt(), message = value[1])
    }
}
