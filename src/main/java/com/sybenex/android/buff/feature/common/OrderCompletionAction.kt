/*
 * Runs after an order completes. Depending on the buy type, it reports consumption to the model's
 * usage-status flows while a run is active, and it asks for a coin or ticket refresh over the
 * event bus. It then tells the model to open the episode. Each branch's emissions happen before
 * the episode-open emission, so the usage and funnel signals come first.
 */
package com.sybenex.android.buff.feature.common

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.TicketRefresh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderCompletionAction(
    private val buyType: BuyOrderType,
    private val model: BuyViewModel,
    private val episodeIdx: Int,
    private val isSecretPaymentTarget: Boolean
) {
    suspend operator fun invoke() {
        when (buyType) {
            BuyOrderType.Coin -> {
                if (BFRunBuyUtils.isRunStarted) {
                    model._useStatusCoin.emit(1 to BFBuyUtils.runUseCoinValue)
                }
                // The publish runs in a new Main-dispatcher scope that is detached from this
                // coroutine, so it is neither awaited nor cancelled with the caller.
                CoroutineScope(Dispatchers.Main).launch {
                    EventBus.publish(CoinRefresh())
                }
                model._checkFunnelPurchaseUsed1st.emit(Unit)
            }
            BuyOrderType.TicketWaitFree -> {
                if (BFRunBuyUtils.isRunStarted) {
                    model._useStatusMoaTicket.emit(1)
                }
            }
            BuyOrderType.TicketSubscribe -> {
                runUseStatusBuyTicket(1)
            }
            BuyOrderType.TicketSuperSubscribe -> {
                runUseStatusBuyTicket(2)
            }
            else -> Unit
        }
        model._openEpisode.emit(episodeIdx to isSecretPaymentTarget)
    }

    /**
     * 해당 회차를 열기 위해 티켓을 소비한 다음에 호출한다.
     */
    private suspend fun runUseStatusBuyTicket(useCount: Int) {
        if (BFRunBuyUtils.isRunStarted) {
            // Ticket type 0 reports to the buy-ticket flow and type 1 to the rental flow. Any
            // other type emits nothing but still triggers the ticket refresh.
            if (BFBuyUtils.runTicketType == 0) {
                model._useStatusBuyTicket.emit(useCount)
            } else if (BFBuyUtils.runTicketType == 1) {
                model._useStatusRentalTicket.emit(useCount)
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            EventBus.publish(TicketRefresh())
        }
    }
}
