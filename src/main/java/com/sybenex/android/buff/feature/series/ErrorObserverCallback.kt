/*
 * Callback that keeps the error list so that OK can pass its code in element 0 to the activity for
 * type-specific handling. Cancel keeps the default.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.network.BFError

class ErrorObserverCallback(val activity: ViewerActivity, val bfApiError: List<String>) : BFError.DialogErrorHandlingCallback {
    override fun onClickOk() {
        activity.processingBFErrorType(bfApiError[0])
    }

    override fun onClickCancel() {
        super.onClickCancel()
    }
}
