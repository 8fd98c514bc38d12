/*
 * Shows an error dialog on the viewer activity for each emitted error list. Element 0 holds the
 * numeric code and element 1 the message, and the OK button passes the list to
 * ErrorObserverCallback.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.network.BFError

import kotlinx.coroutines.flow.FlowCollector

class BFErrorFlowCollector(
    val activity: ViewerActivity
) : FlowCollector<List<String>> {
    override suspend fun emit(bfApiError: List<String>) {
        // For code "1200008" the message comes from a string resource, and element 1 is not read.
        BFError.showBFErrorDialog(
            activity,
            bfApiError[0].toInt(),
            message = if (bfApiError[0] == "1200008") activity.getString(R.string.str_already_buy_error_message) else bfApiError[1],
            dialogErrorHandlingCallback = ErrorObserverCallback(activity, bfApiError)
        )
    }
}
