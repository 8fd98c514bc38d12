/*
 * Closes the series home activity whichever dialog button is pressed, so both OK and cancel end
 * the screen.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.network.BFError

class FinishOnDialogCallback(private val activity: SeriesHomeActivity) : BFError.DialogErrorHandlingCallback {
    override fun onClickOk() {
        activity.finish()
    }

    override fun onClickCancel() {
        activity.finish()
    }
}
