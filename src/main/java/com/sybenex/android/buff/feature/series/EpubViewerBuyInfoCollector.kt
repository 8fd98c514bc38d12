/*
 * Decides, for each emitted BuyInfo, whether the viewer opens the episode directly, reports that
 * it is already owned, shows the buy dialog, or places an order through
 * activity.buyViewModel.orderFlow. It reads the shared flags BFRunBuyUtils.isRunStarted and
 * buyType. Before ordering, it writes BFBuyUtils.runUseCoinValue and, on some paths, runTicketType
 * or isUsedMoaTicket. Handling runs in a fixed order: the login check, the ownership check by
 * order type, the ticket tallies, the affordability test, and then a fixed priority of payment
 * sources for the buy type.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BuyInfo
import com.sybenex.android.buff.core.model.enums.BuyOrderType
import kotlinx.coroutines.flow.FlowCollector

internal class EpubViewerBuyInfoCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<BuyInfo> {

    override suspend fun emit(buyInfo: BuyInfo) {
        // When no buy run has started, the else branch only shows the buy dialog, and nothing is
        // ordered.
        if (BFRunBuyUtils.isRunStarted) {

            // If both sale prices are null, the episode is opened directly in the else branch, and
            // the episode index falls back to 0 if episodeData is null.
            if (buyInfo.episodeData?.saleBuyCoin != null || buyInfo.episodeData?.saleRentalCoin != null) {
                // A false result from the login check ends handling here, and this class shows no
                // dialog and places no order.
                if (!BFUtils.checkLoginPopup(activity)) {
                    return
                }

                buyInfo.episodeData?.let {
                    // Order type code 1 always stops with the already-bought dialog. Code 2 stops
                    // only when rentalStatus code is 1. Other rental statuses and any other order
                    // type fall through to payment.
                    when (it.orderType?.code) {
                        1 -> {
                            BFBuyUtils.showAlreadyBuyAlertDialog(
                                context = activity,
                                episodeIdx = buyInfo.episodeData?.idx ?: 0,
                                okClickEvent = EpubViewerBuyAlreadyBoughtCallback(activity)
                            )
                            return
                        }

                        2 -> {
                            if (it.rentalStatus?.code == 1) {
                                BFBuyUtils.showAlreadyBuyAlertDialog(
                                    context = activity,
                                    episodeIdx = buyInfo.episodeData?.idx ?: 0,
                                    okClickEvent = EpubViewerBuyRentalAlreadyBoughtCallback(activity)
                                )
                                return
                            }
                        }

                        else -> {}
                    }
                }

                var myMoaTicketCountForBuy = 0
                var myMoaTicketCountForRental = 0

                // 목마티켓
                val moaTicketCount = if (buyInfo.episodeData?.isWaitFree == true) {
                    buyInfo.ticketInfo?.waitFree?.userTicket?.usableCount ?: 0
                } else {
                    0
                }

                // 구매이용권
                buyInfo.ticketInfo?.subscribe?.userTicket?.let {
                    // Each tally adds the all-platform and app-only counts, so usableBuyCountAll 1
                    // and usableBuyCountApp 2 give 3 buy tickets.
                    myMoaTicketCountForBuy += it.usableBuyCountAll + it.usableBuyCountApp
                    myMoaTicketCountForRental += it.usableRentalCountAll + it.usableRentalCountApp
                }

                // 자유이용권
                var superSubscribeTicketCountForBuy = 0
                var superSubscribeTicketCountForRental = 0
                buyInfo.ticketInfo?.superSubscribe?.userTicket?.let {
                    superSubscribeTicketCountForBuy = it.usableBuyCount
                    superSubscribeTicketCountForRental = it.usableRentalCount
                }

                // 다음 지급 티켓 수 구하기
                var nextGivePoint = 0
                buyInfo.ticketInfo?.subscribe?.gettableTicket?.let { gettableTicket ->
                    nextGivePoint = if (gettableTicket.ticketOrderType.code == 1) {
                        gettableTicket.giveTicketCount
                    } else {
                        gettableTicket.giveTicketCount
                    }
                }


                val saleRentalCoin = buyInfo.episodeData?.saleRentalCoin
                val saleBuyCoin = buyInfo.episodeData?.saleBuyCoin

                // 모아 티켓정보 가져와서 체크하는 부분
                val isBuyable = if (BFRunBuyUtils.buyType == "buy") {
                    // 구매일때
                    saleBuyCoin != null && saleBuyCoin > buyInfo.coin && (myMoaTicketCountForBuy + superSubscribeTicketCountForBuy) == 0
                } else if (BFRunBuyUtils.buyType == "rental") {
                    // 대여일때
                    saleRentalCoin != null && saleRentalCoin > buyInfo.coin && (moaTicketCount + myMoaTicketCountForRental + superSubscribeTicketCountForRental) == 0
                } else {
                    false
                }


                if (isBuyable) {
                    if (BFRunBuyUtils.isRunStarted) {
                        // 코인 부족 알럿창
                        BFBuyUtils.showBuyDialog(activity.supportFragmentManager)
                    }
                } else {
                    // 구매가능 경우(코인 충분시 또는 티켓이 있는 경우)

                    BFBuyUtils.runUseCoinValue = if (BFRunBuyUtils.buyType != "buy") {
                        saleRentalCoin ?: 0
                    } else {
                        saleBuyCoin ?: 0
                    }

                    // Buy orders pass item type code 1 and rental orders pass 2. A buyType that is
                    // neither "buy" nor "rental" falls into the rental branch.
                    if (BFRunBuyUtils.buyType == "buy") {
                        // 구매일때 - 이용권 있는지 여부?
                        if (myMoaTicketCountForBuy > 0 && saleBuyCoin != null) {
                            // Every orderFlow call is skipped when episodeData is null, but the
                            // shared flags next to it are still set.
                            buyInfo.episodeData?.let {
                                activity.buyViewModel.orderFlow(
                                    activity.epubViewerViewModel.seriesIdx,
                                    it.idx,
                                    BuyOrderType.TicketSubscribe,
                                    1
                                )
                            }
                            BFBuyUtils.runTicketType = 0
                        } else if (superSubscribeTicketCountForBuy > 0 && saleBuyCoin != null) {
                            // 자유이용권 구매
                            buyInfo.episodeData?.let {
                                activity.buyViewModel.orderFlow(
                                    activity.epubViewerViewModel.seriesIdx,
                                    it.idx,
                                    BuyOrderType.TicketSuperSubscribe,
                                    1
                                )
                            }
                            BFBuyUtils.runTicketType = 0
                        } else {
                            buyInfo.episodeData?.let {
                                activity.buyViewModel.orderFlow(
                                    activity.epubViewerViewModel.seriesIdx,
                                    it.idx,
                                    BuyOrderType.Coin,
                                    1
                                )
                            }
                        }
                    } else {
                        // 대여일때 이용권 있는지 여부?
                        if (moaTicketCount > 0) {
                            // 기다리면 무료 이용권
                            if (buyInfo.episodeData != null) {
                                buyInfo.episodeData?.let {
                                    activity.buyViewModel.orderFlow(
                                        activity.epubViewerViewModel.seriesIdx,
                                        it.idx,
                                        BuyOrderType.TicketWaitFree,
                                        2
                                    )
                                }
                            }
                            BFBuyUtils.isUsedMoaTicket = true
                        } else if (myMoaTicketCountForRental > 0 && saleRentalCoin != null) {
                            // 이용권
                            buyInfo.episodeData?.let {
                                activity.buyViewModel.orderFlow(
                                    activity.epubViewerViewModel.seriesIdx,
                                    it.idx,
                                    BuyOrderType.TicketSubscribe,
                                    2
                                )
                            }
                            BFBuyUtils.runTicketType = 1
                        } else if (superSubscribeTicketCountForRental > 0 && saleRentalCoin != null) {
                            // 자유 이용권
                            buyInfo.episodeData?.let {
                                activity.buyViewModel.orderFlow(
                                    activity.epubViewerViewModel.seriesIdx,
                                    it.idx,
                                    BuyOrderType.TicketSuperSubscribe,
                                    2
                                )
                            }
                            BFBuyUtils.runTicketType = 1
                        } else {
                            // 코인 결제
                            buyInfo.episodeData?.let {
                                activity.buyViewModel.orderFlow(
                                    activity.epubViewerViewModel.seriesIdx,
                                    it.idx,
                                    BuyOrderType.Coin,
                                    2
                                )
                            }
                        }
                    }
                }
            } else {
                // 판매 코인 정보가 없으면 바로 보기
                activity.showEpisode(
                    seriesIdx = activity.epubViewerViewModel.seriesIdx,
                    episodeIdx = buyInfo.episodeData?.idx ?: 0,
                    0,
                    loginInit = false
                )
            }
        } else {
            // 구매 다이얼로그
            BFBuyUtils.showBuyDialog(activity.supportFragmentManager)
        }
    }
}
