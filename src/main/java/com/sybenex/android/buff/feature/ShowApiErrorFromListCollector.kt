/*
 * Shows the API error popup from a two-item list, where element 0 is the numeric code and element
 * 1 is the message.
 */
package com.sybenex.android.buff.feature

import kotlinx.coroutines.flow.FlowCollector

class ShowApiErrorFromListCollector(private val activity: MainActivity): FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // A list with fewer than two items, or a non-numeric first item, throws here.
        activity.showBFApiErrorPopup(activity, Integer.parseInt(value[0]), message = value[1])
    }
}
