/*
 * Wraps the error dialog as an Activity callback. The activity only provides the UI thread, and
 * the dialog uses the stored context.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.content.Context
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

/**
 * NC결제 오류 시 UI 스레드에서 에러 다이얼로그 표시
 */
internal class NcPaymentErrorAction(
    private val context: Context,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.runOnUiThread {
            // The code is always the fixed "-1", whatever the failure was.
            BFAlertDialogUtils.showErrorDialogwithErrorCodeBuyUtil(context, "-1")
        }
    }
}
