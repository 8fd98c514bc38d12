/*
 * Decides how to unlock an episode each time a BuyInfo is emitted while a run purchase is in
 * progress. An episode with no sale price is shown at once. Otherwise, after the login check, an
 * episode with order-type code 1, or code 2 with rental status code 1, raises the already-bought
 * alert. In all other cases the ticket and coin counts choose which order type is passed to
 * buyViewModel.orderFlow. BFRunBuyUtils.buyType picks the buy or rental path, and the result is
 * written into shared BFBuyUtils fields that later steps read. When no run has started, only the
 * buy dialog is shown.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BuyInfo
import com.sybenex.android.buff.core.model.enums.BuyOrderType

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the activity; all run state comes from the BFRunBuyUtils and BFBuyUtils singletons,
 * which must already be set before a BuyInfo is emitted.
 */
internal class BuyInfoCollector(private val activity: ViewerActivity) : FlowCollector<BuyInfo> {
    override suspend fun emit(buyInfo: BuyInfo) {

        if (BFRunBuyUtils.isRunStarted) {
            val episodeData = buyInfo.episodeData
            val saleBuyCoin = episodeData?.saleBuyCoin
            val saleRentalCoin = episodeData?.saleRentalCoin
            // Both prices being null means no payment is needed, so the episode is opened
            // directly; a null episodeData also lands here and shows episode index 0.
            if (saleBuyCoin == null && saleRentalCoin == null) {

                activity.showEpisode(activity.seriesIdx, episodeData?.idx ?: 0, 0, false)
                return
            }

            // Returns without ordering when checkLoginPopup returns false.
            if (!BFUtils.checkLoginPopup(activity)) return

            // Code 1 always raises the alert; code 2 does so only when the rental status code is
            // 1, and otherwise falls through to ticket selection like any other code.
            when (episodeData?.orderType?.code) {
                1 -> {
                    BFBuyUtils.showAlreadyBuyAlertDialog(activity, episodeData?.idx ?: 0, AlreadyBoughtBuyEpisode(activity))
                    return
                }
                2 -> if (episodeData?.rentalStatus?.code == 1) {
                    BFBuyUtils.showAlreadyBuyAlertDialog(activity, episodeData?.idx ?: 0, AlreadyBoughtRentalEpisode(activity))
                    return
                }
                else -> Unit
            }

            val waitFreeUserTicket = buyInfo.ticketInfo?.waitFree?.userTicket
            // Wait-free tickets count only when the episode is flagged wait-free; otherwise the
            // count is 0 even if the user holds some.
            val waitFreeTicketCount = if (episodeData?.isWaitFree == true && waitFreeUserTicket != null) waitFreeUserTicket.usableCount else 0
            val subscribeUserTicket = buyInfo.ticketInfo?.subscribe?.userTicket
            // Subscription counts add the All and App pools, so 2 in All plus 1 in App gives 3; a
            // missing ticket gives 0.
            val usableBuyTicketCount = if (subscribeUserTicket != null) subscribeUserTicket.usableBuyCountAll + subscribeUserTicket.usableBuyCountApp else 0
            val usableRentalTicketCount = if (subscribeUserTicket != null) subscribeUserTicket.usableRentalCountAll + subscribeUserTicket.usableRentalCountApp else 0
            val superSubscribeUserTicket = buyInfo.ticketInfo?.superSubscribe?.userTicket
            val usableBuyTicketCountSuper = superSubscribeUserTicket?.usableBuyCount ?: 0
            val usableRentalTicketCountSuper = superSubscribeUserTicket?.usableRentalCount ?: 0

            val gettableTicket = buyInfo.ticketInfo?.subscribe?.gettableTicket
            val gettableTicketCount = if (gettableTicket == null) 0 else if (gettableTicket.ticketOrderType.code == 1) gettableTicket.giveTicketCount else gettableTicket.giveTicketCount

            // Not enough coins and no usable ticket for the requested purchase type
            val isNoUseableTicket = when (BFRunBuyUtils.buyType) {
                "buy" -> {
                    // Blocked only when the price is strictly above the balance and both buy pools
                    // are empty: price 5, coin 3, tickets 0+0 gives true, but price 3, coin 3
                    // gives false; a null price never blocks.
                    saleBuyCoin != null && saleBuyCoin > buyInfo.coin
                            && usableBuyTicketCount + usableBuyTicketCountSuper == 0
                }
                "rental" -> {
                    // Rental also counts wait-free tickets, so any one of the three pools being
                    // nonzero lets the rental go ahead.
                    saleRentalCoin != null && saleRentalCoin > buyInfo.coin
                            && waitFreeTicketCount + usableRentalTicketCount + usableRentalTicketCountSuper == 0
                }
                else -> false
            }

            // This is the coin price for the chosen path, with a missing price read as 0; it is
            // stored in runUseCoinValue before any order is placed, even when a ticket is then
            // used.
            val buyValue = if (BFRunBuyUtils.buyType == "buy") saleBuyCoin ?: 0 else saleRentalCoin ?: 0
            if (isNoUseableTicket) {
                if (BFRunBuyUtils.isRunStarted) {
                    // When funds are insufficient, the buy dialog opens and no order is placed.
                    BFBuyUtils.showBuyDialog(activity.supportFragmentManager)
                }
            } else {
                BFBuyUtils.runUseCoinValue = buyValue
                if (BFRunBuyUtils.buyType == "buy") {
                    // Normal Ticket
                    if (usableBuyTicketCount > 0 && saleBuyCoin != null) {
                        // Buy priority is subscription, then super subscription, then coins, with
                        // 1 as the last argument. Each branch places at most one order, and none
                        // when episodeData is null.
                        episodeData?.let { activity.buyViewModel.orderFlow(activity.seriesIdx, it.idx, BuyOrderType.TicketSubscribe, 1) }
                        // Ticket branches set runTicketType to 0 for buy and 1 for rental; the
                        // coin branches leave it unchanged.
                        BFBuyUtils.runTicketType = 0
                    }

                        // Super Ticket
                    else if (usableBuyTicketCountSuper > 0 && saleBuyCoin != null) {
                        episodeData?.let { activity.buyViewModel.orderFlow(activity.seriesIdx, it.idx, BuyOrderType.TicketSuperSubscribe, 1) }
                        BFBuyUtils.runTicketType = 0
                    }
                        // Coin
                    else {
                        episodeData?.let { activity.buyViewModel.orderFlow(activity.seriesIdx, it.idx, BuyOrderType.Coin, 1) }
                    }

                } else {
                    // Waitfree Ticket
                    if (waitFreeTicketCount > 0) {
                        // Rental priority starts with wait-free tickets, which also set
                        // isUsedMoaTicket, then subscription, super subscription and coins, each
                        // with 2 as the last argument.
                        episodeData?.let { activity.buyViewModel.orderFlow(activity.seriesIdx, it.idx, BuyOrderType.TicketWaitFree, 2) }
                        BFBuyUtils.isUsedMoaTicket = true
                    }
                        // Normal Ticket
                    else if (usableRentalTicketCount > 0 && saleRentalCoin != null) {
                        episodeData?.let { activity.buyViewModel.orderFlow(activity.seriesIdx, it.idx, BuyOrderType.TicketSubscribe, 2) }
                        BFBuyUtils.runTicketType = 1
                    }
                        // Super Ticket
                    else if (usableRentalTicketCountSuper > 0 && saleRentalCoin != null) {
                        episodeData?.let { activity.buyViewModel.orderFlow(activity.seriesIdx, it.idx, BuyOrderType.TicketSuperSubscribe, 2) }
                        BFBuyUtils.runTicketType = 1
                    }

                        // Coin
                    else {
                        episodeData?.let { activity.buyViewModel.orderFlow(activity.seriesIdx, it.idx, BuyOrderType.Coin, 2) }
                    }
                }
            }

        } else {
            // Without a started run, every emission only opens the buy dialog.
            BFBuyUtils.showBuyDialog(activity.supportFragmentManager)
        }

    }
}
