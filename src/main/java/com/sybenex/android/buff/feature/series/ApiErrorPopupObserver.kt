/*
 * Shows an API error popup on the select-buy activity for each emitted string list.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

internal class ApiErrorPopupObserver(private val activity: SelectBuyActivity) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Expects at least two entries with a numeric first entry; otherwise the indexing or toInt
        // throws.
        activity.showBFApiErrorPopup(activity, value[0].toInt(), message = value[1])
    }
}
