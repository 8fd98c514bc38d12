/*
 * Shows an API error popup on SelectBuyCheckActivity for each error code string the flow emits.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

// 에러체크 관련
internal class ApiErrorMessageCollector(
    private val activity: SelectBuyCheckActivity
) : FlowCollector<String> {
    /**
     * An empty string becomes -1, so "403" shows code 403.
     */
    override suspend fun emit(value: String) {
        activity.showBFApiErrorPopup(
            activity,
            if (value != "") value.toInt() else -1
        )
    }
}
