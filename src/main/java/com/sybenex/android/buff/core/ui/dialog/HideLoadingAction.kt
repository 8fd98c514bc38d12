/*
 * Dismisses and clears the loading dialog shared through BFAlertDialogUtils, but only while the
 * activity is not destroyed.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity

internal object HideLoadingAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (!activity.isDestroyed) {
            BFAlertDialogUtils.loadingDialog?.dismiss()
            BFAlertDialogUtils.loadingDialog = null
        }
    }
}
