/*
 * Reacts to the outcome of a buy flow for one series and episode, as the BFBuyUtils.View callback
 * target. API errors become alert dialogs whose listener is told whether to reload. An order
 * completion updates run-buy counters, sends refresh broadcasts and analytics, and then opens the
 * episode. Episode data and service-check results go back to BFBuyUtils helpers. State is shared
 * through BFBuyUtils and BFRunBuyUtils globals, such as the coin-charge flags, the run ticket type
 * and the presenter, and final actions reach the injected BFBuyListener.
 */
package com.sybenex.android.buff.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.sybenex.android.buff.R
import com.sybenex.android.buff.Result
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.presenterimpl.BuyPresenterImpl

class BuyProcessView(
    private val context: Context,
    private val listener: BFBuyUtils.BFBuyListener,
    private val seriesIdx: Int,
    private val episodeIdx: Int
) : BFBuyUtils.View {
    override fun onApiError(error: Error) {
        // nextState stays DEFAULT unless a branch sets it. For example, "1200013" sets RELOAD with
        // a "purchase info changed" message, while "1200007" keeps DEFAULT.
        var nextState: BFBuyUtils.ErrorNextState? = BFBuyUtils.ErrorNextState.DEFAULT
        val message: String? = when (error.code) {
            "1200001" -> {
                "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
            }

            "1200003" -> {
                "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
            }

            "1200004" -> {
                "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
            }

            "1200005" -> {
                nextState = BFBuyUtils.ErrorNextState.RELOAD
                "화차를 구매할 수 없는 상태입니다."
            }

            "1200006" -> {
                // For a rental run already started with sale type 3, the run is stopped and
                // nextState stays DEFAULT. Every other case asks for a reload.
                if (BFRunBuyUtils.getBuyType() == "rental" && BFRunBuyUtils.isRunStarted() &&
                    BFRunBuyUtils.getSaleType() == 3
                ) {
                    BFRunBuyUtils.runStop()
                    "모아무 이용권 사용구간이 종료되어,\n대여 연속보기가 중단되었습니다."
                } else {
                    nextState = BFBuyUtils.ErrorNextState.RELOAD
                    "작품을 구매할 수 없는 상태입니다."
                }
            }

            "1200007" -> {
                "고객님은 현재 통합제재 상태로\n" +
                        "구매가 불가능합니다.\n" +
                        "자세한 사항은 고객센터로\n" +
                        "문의하시길 바랍니다."

            }

            "1200008" -> {
                nextState = BFBuyUtils.ErrorNextState.RELOAD
                "이미 구매한 화차입니다."
            }

            "1200011",
            "1200012" -> {
                // 화차 구매 불가
                nextState = BFBuyUtils.ErrorNextState.RELOAD
                "화차를 구매할 수 없는 상태입니다."
            }

            "1200013",
            "1200014" -> {
                // 구매 정보가 변경되었습니다. 구매 정보를 다시 확인해주세요
                nextState = BFBuyUtils.ErrorNextState.RELOAD
                "구매 정보가 변경되었습니다.\n" +
                        "구매 정보를 다시 확인해주세요."
            }

            else -> {
                // Codes not listed give no message, so no dialog appears and the error is dropped
                // silently.
                null
            }
        }

        // ApiErrorDialogListener receives the original error and the chosen nextState, so it can
        // act after the user confirms.
        if (null != message) {
            BFAlertDialogUtils.show(
                context,
                null,
                message,
                "확인",
                ApiErrorDialogListener(listener, error, nextState)
            )
        }
    }

    override fun onOrderCompletion(
        buyType: BuyPresenterImpl.BuyType,
        seriesIdx: Int,
        episodeIdx: Int,
        loginStatus: String,
        orderType: String,
        freeCoins: String,
        bonusCoins: String,
        quantity: Int
    ) {
        // Coin-charge tracking is cleared before dispatch, so a completed order ends any pending
        // charge flow, whatever its buy type.
        BFBuyUtils.coinChargeOpening = false
        BFBuyUtils.coinChargeEpisodeIdx = -1

        when (buyType) {
            BuyPresenterImpl.BuyType.COIN -> {
                if (BFRunBuyUtils.isRunStarted()) {
                    // During a run, each completed purchase reports one use together with the
                    // per-run coin value.
                    listener.onUseStatusCoin(1, BFBuyUtils.runUseCoinValue)
                }
                RxBase.updateContents(BFRxModel(RxBase.ContentType.COIN_REFRESH))

                // The first-purchase funnel event is sent once. Storing "first" afterwards makes
                // the check fail on later purchases.
                if(!UserPreference.isFunnelPurchaseUsed1st(context)) {
                    BFMapLog.sendMapLog(context, "purchase_used_1st", "funnel")
                    UserPreference.setFunnelPurchaseUsed1st(context, "first")
                }

                BFMapLog.sendMapLog(
                    context,
                    "spend_coin",
                    "paid_contents"
                )

                BFMapLog.sendAFSpendCredits(
                    context,
                    seriesIdx,
                    episodeIdx,
                    loginStatus,
                    orderType,
                    freeCoins,
                    bonusCoins,
                    quantity
                )
            }

            BuyPresenterImpl.BuyType.TICKET_WAITFREE -> {
                if (BFRunBuyUtils.isRunStarted()) {
                    listener.onUseStatusMoaTicket(1)
                }
            }

            BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE -> {
                if (BFRunBuyUtils.isRunStarted()) {
                    // A run ticket type of 0 counts a buy ticket and 1 counts a rental ticket. Any
                    // other value reports nothing.
                    if (BFBuyUtils.runTicketType == 0) {
                        listener.onUseStatusBuyTicket(1)
                    } else if (BFBuyUtils.runTicketType == 1) {
                        listener.onUseStatusRentalTicket(1)
                    }
                }
                RxBase.updateContents(BFRxModel(RxBase.ContentType.TICKET_REFRESH))
            }

            else -> {}
        }
        // Runs for every buy type, the else branch included, using the episodeIdx parameter, which
        // shadows the constructor property.
        listener.onOpenEpisode(episodeIdx)
    }

    override fun onEpisodeData(series: SeriesVO, episode: EpisodeInfo, ticket: Ticket, coin: Int) {
        // Uses the constructor's seriesIdx, not an index taken from the series object.
        BFBuyUtils.checkBuyInfo(context, seriesIdx, series, episode, ticket, coin, listener)
    }

    override fun onSubscribeTicketPopup(ticketResult: TicketSubscribe?) {
        // A null result shows no popup at all.
        if (ticketResult != null) {
            BFAlertDialogUtils.show(
                context,
                R.layout.layout_dialog_custom_subscribe_ticket_completion_item,
                null,
                "확인",
                null,
                SubscribeTicketDialogListener(
                    ticketResult,
                    context,
                    seriesIdx,
                    episodeIdx
                )
            )
        }
    }

    override fun onCheckService(error: Error) {
        // The error is ignored. Wait-free data is only re-requested while the BFBuyUtils buy flow
        // is still open.
        if (!BFBuyUtils.isOpened()) {
            return
        }

        BFBuyUtils.presenter?.requestWaitFreeData(context, seriesIdx, episodeIdx)
    }

    override fun onCheckServiceWithInfo(episode: EpisodeInfo, ticket: Ticket) {
        BFBuyUtils.serviceCheckWaitFree(context, seriesIdx, episode, ticket, listener)
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }

    override fun onShowFirstPaymentPopup(context: Context, is24HoursPassed: Boolean) {
        // The context must be an AppCompatActivity, or the cast throws a ClassCastException.
        BFUtils.showFirstPaymentPopup(context as AppCompatActivity, is24HoursPassed, true)
    }

    override fun onShowSecretPopup(
        context: Context?,
        buyType: BuyPresenterImpl.BuyType,
        seriesIdx: Int,
        episodeIdx: Int,
        loginStatus: String,
        orderType: String,
        freeCoins: String,
        bonusCoins: String,
        quantity: Int
    ) {
        secretPopup(
            context,
            buyType,
            seriesIdx,
            episodeIdx,
            loginStatus,
            orderType,
            freeCoins,
            bonusCoins,
            quantity
        )
    }

    override fun onShowSecretCoinPage(context: Context?) {
        // Analytics are sent only for a non-null context, but the coin charge page is opened in
        // either case.
        context?.let {
            BFGAClickLog.sendGAClickSecretPaymentPopupLog(context, 1)
            BFMapLog.sendSecretPaymentMapLog(context, 1)
            BFMapLog.sendMapLog(context, "charge_coin_route", "coin", "etc")
        }
        BFSchemeUtils.openCoinChargePage(context)
    }

    private fun secretPopup(
        context: Context?,
        buyType: BuyPresenterImpl.BuyType,
        seriesIdx: Int,
        episodeIdx: Int,
        loginStatus: String,
        orderType: String,
        freeCoins: String,
        bonusCoins: String,
        quantity: Int
    ) {
        // SecretPopupDialogListener gets this view and all the order details, so it can go on with
        // the purchase or the charge page depending on the button pressed.
        BFAlertDialogUtils.show(
            context,
            R.layout.layout_popup_full_image_event,
            "",
            "혜택 받으러 가기",
            "혜택 안받기",
            SecretPopupDialogListener(context, this, buyType, seriesIdx, episodeIdx, loginStatus, orderType, freeCoins, bonusCoins, quantity)
        )
    }



    suspend fun confirmBenefit(): Boolean {
        // Returns true only for Result.Success. A null presenter or any other result gives false.
        // It uses the constructor context, not one passed by the caller.
        return when (BFBuyUtils.presenter?.getCoinGoodsCoroutine(context, 1)) {
            is Result.Success<*> -> {
                true
            }

            else -> {
                false
            }
        }
    }

}
