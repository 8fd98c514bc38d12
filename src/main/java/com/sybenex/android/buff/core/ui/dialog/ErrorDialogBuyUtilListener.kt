/*
 * Dialog listener that, on OK, asks for a coin refresh by publishing CoinRefresh on the app's
 * EventBus.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.DialogInterface

import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils.OnBFDialogListener
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorDialogBuyUtilListener : OnBFDialogListener {
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

        // The publish runs in a coroutine on the main dispatcher, so onClickOk may return before
        // the event is sent.
        CoroutineScope(Dispatchers.Main).launch {
            EventBus.publish(CoinRefresh())
        }
        return super.onClickOk(dialog, which)
    }
}
