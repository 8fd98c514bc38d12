/*
 * Runs on an error dialog's OK button and passes the stored error code, the list's first entry,
 * back to the activity.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.network.BFError

class EpubViewerErrorOkCallback(
    private val activity: EpubViewerActivity,
    private val bfApiError: List<String>
) : BFError.DialogErrorHandlingCallback {
    override fun onClickOk() {
        activity.processingBFErrorType(bfApiError[0])
    }
}
