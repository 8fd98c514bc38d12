/*
 * Turns each emitted error-code string into an integer and shows the activity's API error popup
 * with that code.
 */
package com.sybenex.android.buff.feature

import kotlinx.coroutines.flow.FlowCollector

class ErrorCodeCollector(private val activity: MainActivity): FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.showBFApiErrorPopup(
            activity,
            if(value.isEmpty()) -1 else Integer.parseInt(value)
        )
    }
}
