/*
 * Turns a list emitted by a flow into an API error popup on SelectBuyCheckActivity, reading the
 * error code and message from the list.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

// 에러체크 관련
internal class ApiErrorListCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<List<String>> {
    /**
     * Expects at least two entries, with the first one parseable as an Int.
     */
    override suspend fun emit(value: List<String>) {
        activity.showBFApiErrorPopup(
            activity,
            value[0].toInt(),
            null,
            value[1]
        )
    }
}
