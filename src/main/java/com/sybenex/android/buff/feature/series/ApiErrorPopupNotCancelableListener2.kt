/*
 * Dialog listener that makes the dialog non-cancelable when it is set up.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

class ApiErrorPopupNotCancelableListener2 : BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        // Set before delegating, so the default onInit runs with the flag already applied.
        defaultDialog.setCancelable(false)
        super.onInit(defaultDialog)
    }
}
