/*
 * Dismisses and clears the shared loading dialog without checking any activity state.
 */
package com.sybenex.android.buff.core.ui.dialog

internal object HideLoadingDialogAction : () -> Unit {
    override fun invoke() {
        BFAlertDialogUtils.loadingDialog?.dismiss()
        BFAlertDialogUtils.loadingDialog = null
    }
}
