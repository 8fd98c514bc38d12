/*
 * When the dialog's OK button is clicked, passes the list's first entry, the code, back to the
 * activity's processingBFErrorType.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.network.BFError

class ErrorRetryCallback(
    private val activity : SeriesHomeActivity,
    private val bfApiError : List<String>
    ) : BFError.DialogErrorHandlingCallback {
    override fun onClickOk() {
        activity.processingBFErrorType(bfApiError[0])
    }
}
