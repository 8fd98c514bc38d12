/*
 * Shows the stored message in a dialog with no title and one confirm button. Pressing it publishes
 * a CoinRefresh event, so the event goes out only after the user acknowledges the message.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * NC결제 메시지 다이얼로그 표시, 확인 시 코인 갱신 이벤트 발행
 */
internal class NcPaymentMessageAction(
    private val context: Context,
    private val message: String,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.runOnUiThread {
            BFAlertDialogUtils.show(
                context,
                "",
                message,
                context.getString(R.string.txt_confirm),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, id: Int): Boolean {
                        // publishCoinRefresh suspends, so the non-suspending click handler
                        // launches it in a new Main-dispatcher scope that belongs to no lifecycle.
                        CoroutineScope(Dispatchers.Main).launch { publishCoinRefresh() }
                        // Returns the default listener result, which leaves dismissal to the
                        // default behaviour.
                        return super.onClickOk(dialog, id)
                    }
                }
            )
        }
    }
}
