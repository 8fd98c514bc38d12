/*
 * Routes a popup event code to the matching OnBFViewerPopupDialogCallback method.
 */
package com.sybenex.android.buff.core.ui.dialog

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils.OnBFViewerPopupDialogCallback

internal class EnterEpisodePopupAction(private val callback: OnBFViewerPopupDialogCallback) : (Int, Int) -> Unit {
    override fun invoke(type: Int, value: Int) {
        // 0 means image click, 1 means cancel, and 2 means OK with value forwarded; any other type
        // does nothing.
        when (type) {
            0 -> {
                callback.onClickImage()
            }

            1 -> {
                callback.onClickCancel()
            }

            2 -> {
                callback.onClickOk(value)
            }
        }
    }
}
