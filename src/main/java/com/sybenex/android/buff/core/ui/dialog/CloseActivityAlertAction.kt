/*
 * Shows a one-button alert whose OK press finishes the activity through
 * CloseActivityDialogListener.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity

internal class CloseActivityAlertAction(private val message: String) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // An empty message is replaced by a fixed login-required text.
        val dialogMessage: String =
            if (message == "") "로그인 후 이용할 수 있습니다." else message

        BFAlertDialogUtils.onCreateDialog(
            activity, "", dialogMessage, "확인",
            null,
            CloseActivityDialogListener(activity)
        )
    }
}
