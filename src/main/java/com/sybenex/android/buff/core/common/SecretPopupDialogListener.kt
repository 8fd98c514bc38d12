/*
 * Handles both buttons of the secret payment popup. Each button sends a GA click log and a map
 * log, with code 3 for OK and 4 for cancel, when a context exists, then reports true to the
 * optional callback. Cancel also publishes a refresh event chosen by the popup's buy type.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import com.sybenex.android.buff.core.model.SecretPopup
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.TicketRefresh
import com.sybenex.android.buff.feature.common.BuyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecretPopupDialogListener (private val context: Context?,private val onSecretPopupCalback : BFBuyUtils.OnSecretPopupCallBack?,private val secretPopup:SecretPopup):BFAlertDialogUtils.OnBFDialogListener{
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        context?.let {
            // Logging is skipped entirely when context is null.
            BFGAClickLog.sendGAClickSecretPaymentPopupLog(it,3)
            BFMapLog.sendSecretPaymentMapLog(it,3)
        }

        onSecretPopupCalback?.onClickOk(true)
        // OK dismisses the dialog itself and then returns false, whereas cancel defers to the
        // default handler.
        dialog.dismiss()
        return false
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        context?.let {
            BFGAClickLog.sendGAClickSecretPaymentPopupLog(it,4)
            BFMapLog.sendSecretPaymentMapLog(it,4)
        }
        // COIN publishes CoinRefresh and sets the first-used funnel flag only if it is not already
        // set. Both ticket subscription types publish TicketRefresh, and every other buy type
        // publishes nothing.
        when(secretPopup.buyType) {
            BuyViewModel.BuyType.COIN -> {
                CoroutineScope(Dispatchers.Main).launch {
                    EventBus.publish(CoinRefresh())
                }
                // Unlike the logging above, this passes the nullable context straight to
                // UserPreference.
                if(!UserPreference.isFunnelPurchaseUsed1st(context)){
                    UserPreference.setFunnelPurchaseUsed1st(context,"first")
                }
            }
            BuyViewModel.BuyType.TICKET_SUBSCRIBE,BuyViewModel.BuyType.TICKET_SUPER_SUBSCRIBE -> {
                CoroutineScope(Dispatchers.Main).launch {
                    EventBus.publish(TicketRefresh())
                }
            }
            else -> {}
        }
        // The callback runs after the refresh coroutine is launched, not after it finishes.
        onSecretPopupCalback?.onClickCancel(true)
        // The return value comes from the default onClickCancel.
        return super.onClickCancel(dialog, which)
    }

}
