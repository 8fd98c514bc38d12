/*
 * Shows the activity's API error popup for an error code emitted as text.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerApiErrorPopupCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An empty string becomes code -1, and any other non-numeric text makes parseInt throw.
        activity.showBFApiErrorPopup(activity, if (value.isNotEmpty()) {
            Integer.parseInt(value)
        } else {
            -1
        })
    }
}
