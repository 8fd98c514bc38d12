/*
 * Runs the purchase flow for a single episode and reports the outcome through a BFBuyListener.
 * runBuyProcess creates a BuyPresenterImpl backed by the private RunBuyProcessView, which turns
 * presenter callbacks into calls on this object and the listener. checkBuyInfo receives the
 * episode, ticket and coin data and then does one of two things: it orders directly while
 * BFRunBuyUtils reports a running automatic purchase, or it shows a purchase dialog styled by
 * showEmptyCoinNotice and the updateButtonState overloads. A separate maintenance path can rent
 * through a wait-free ticket. The object keeps its state in mutable fields such as presenter,
 * listener, runTicketType and runUseCoinValue, so only one flow is tracked at a time and each new
 * runBuyProcess replaces the previous presenter.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View as AndroidView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.presenterimpl.BuyPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Job
import java.util.concurrent.TimeUnit

object BFBuyUtils {

    /**
     * Re-entry guard for runBuyProcess. It is set when a run starts and cleared two seconds later
     * by a timer, whether or not the presenter request has finished.
     */
    var isOpened: Boolean = false

    const val PAYMENT_POPUP_SHOW: Int = 0
    const val PAYMENT_POPUP_OK: Int = 1
    const val PAYMENT_POPUP_CANCEL: Int = 2
    const val SECRET_PAYMENT_BENEFIT_POPUP_ALERT_OK : Int = 3
    const val SECRET_PAYMENT_BENEFIT_POPUP_ALERT_CANCEL : Int = 4

    /**
     * Reset to false and -1 at the start of every runBuyProcess call; nothing else in this object
     * reads or writes them.
     */
    var isCoinChargeOpening: Boolean = false

    var coinChargeEpisodeIdx: Int = -1

    /**
     * Cancelled before a presenter is replaced and in unsubscirbe; nothing in this object assigns
     * it.
     */
    var job: Job? = null

    /**
     * 구매 프로세스 시작
     * */
    fun runBuyProcess(context: Context, seriesIdx: Int, episodeIdx: Int, listener: BFBuyListener) {

        // The listener is replaced even when the guard below returns early, so a call rejected as
        // a duplicate still redirects later callbacks to the new listener.
        this.listener = listener

        // A second call within the two-second window is ignored, so a double tap does not start
        // two presenters.
        if (isOpened) return
        isCoinChargeOpening = false
        coinChargeEpisodeIdx = -1
        // runTicketType is cleared here and again in checkBuyInfo, so an old ticket choice cannot
        // steer this run's order-completion or popup callbacks.
        runTicketType = -1

        BFAlertDialogUtils.showLoading(context)

        // The guard is set before the timer is scheduled, so any call arriving during the delay
        // sees it already set.
        isOpened = true
        // RxJava's delay runs on its computation scheduler by default. After two seconds the
        // loading indicator is hidden and the guard is released, regardless of the request's
        // outcome.
        Observable.just(1).delay(2L, TimeUnit.SECONDS)
            .subscribe {
                BFAlertDialogUtils.hideLoading(context)
                isOpened = false
            }

        // The presenter reports back through this view. Its onEpisodeData forwards to checkBuyInfo
        // with the series and episode indices captured here.
        val onView = RunBuyProcessView(context, listener, seriesIdx, episodeIdx)
        // Before the old presenter is dropped, its job is cancelled and its subscriptions are
        // disposed, so its late callbacks cannot act on the new run.
        if (presenter != null) {
            job?.cancel()
            presenter?.unsubscribe()
            presenter = null
        }

        // The new presenter is stored in the shared field because checkBuyInfo, the dialogs and
        // RunBuyProcessView all place orders through this field.
        presenter = BuyPresenterImpl(onView)
        presenter?.requestEpisodeData(context, seriesIdx, episodeIdx)
    }

    /**
     * 버프툰 결제 점검 안내 팝업
     * */
    fun showServiceCheckPopup(context: Context) {
        // Hides any loading indicator first, so the popup is not shown under the spinner.
        BFAlertDialogUtils.hideLoading(context)

        BFUtils.getAppInfoObservable(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: Info? ->
                result?.let {
                    // The end time is appended only when billingCheck has an endDt; otherwise the
                    // suffix is empty. If the fetched app info is null, no popup is shown at all.
                    val date: String = it.billingCheck?.endDt?.let { string ->
                        "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, string))})"
                    } ?: ""
                    // When the server supplies no maintenance message, a built-in default text is
                    // used.
                    val message: String = it.billingCheck?.message
                            ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"

                    BFAlertDialogUtils.show(context, "", "$message$date", "확인", null, null)
                }
            }
    }

    /**
     * 결제 점검 중 모아무료 이용권으로 대여할지 확인
     * */
    fun serviceCheckWaitFree(context: Context, seriesIdx: Int, episode: EpisodeInfo, ticket: Ticket, listener: BFBuyListener) {
        // Used during payment maintenance. It opens episodes that need no purchase, and otherwise
        // offers only a wait-free-ticket rental.
        BFAlertDialogUtils.hideLoading(context)

        // 판매 가격이 없으면 바로 회차 열기
        episode.saleBuyCoin ?: episode.saleRentalCoin ?: run {
            // Reached only when both saleBuyCoin and saleRentalCoin are null, because the elvis
            // chain runs this block only when both are null.
            listener.onOpenEpisode(episode.idx)
            return
        }

        // If checkLoginPopup returns false, nothing further happens in this method.
        if (BFUtils.checkLoginPopup(context)) {
            // 이미 소장 중이거나 대여 중인 회차
            when (episode.orderType?.code) {
                // Order type code 1 opens the episode at once, with no ticket or coin check.
                1 -> {
                    listener.onOpenEpisode(episode.idx)
                    return
                }
                // Code 2 opens the episode only when rentalStatus code is 1. Any other rental
                // status falls through to the ticket check.
                2 -> if (episode.rentalStatus?.code == 1) {
                    listener.onOpenEpisode(episode.idx)
                    return
                }
                else -> {

                }
            }

            // A null isWaitFree counts as false, which leads to the plain maintenance popup.
            if (episode.isWaitFree ?: false) {
                // 모아무료 이용권 없을 때
                if ((ticket.waitFree.userTicket?.usableCount ?: 0) == 0) {
                    // With zero usable wait-free tickets (or no userTicket, counted as 0), only
                    // the maintenance notice is shown.
                    showServiceCheckPopup(context)
                } else {
                    // 최신 점검 정보 조회 후 이용권 대여 안내
                    BFUtils.getAppInfoObservable(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { result: Info? ->
                            result?.let {
                                val date: String = it.billingCheck?.endDt?.let { string ->
                                    "\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, string))})\n"
                                } ?: ""

                                BFAlertDialogUtils.show(context, "", "버프툰 결제 점검 중이므로,\n모아무 이용권만 사용 가능합니다.$date\n이용권으로 대여하시겠습니까?", "구매하기", "취소",
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

                                                // Confirming orders through the wait-free ticket
                                                // with order type 2, the same value checkBuyInfo
                                                // uses for rentals.
                                                presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_WAITFREE, episode.idx, 2)

                                                return true
                                            }
                                        })
                            }
                        }
                }
            } else {
                showServiceCheckPopup(context)
            }
        }
    }

    /**
     * Switches the purchase dialog between a "not enough coins" layout and the normal layout. It
     * does nothing when view is null.
     */
    fun showEmptyCoinNotice(view: DefaultDialog?, isShow: Boolean) {
        if (view != null) {
            if (isShow) {
                // isFirstPayment decides which charge prompt appears: the first-payment layout, or
                // the free-coin layout. The other prompt is hidden first.
                if (BFUtils.isFirstPayment) {
                    if (view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).visibility == AndroidView.VISIBLE) {
                        view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).visibility = AndroidView.GONE

                    }
                    view.findViewById<AppCompatTextView>(R.id.buyDialogSeriesEmptyCoinTextView).visibility = AndroidView.VISIBLE
                    view.findViewById<AndroidView>(R.id.buyDialogTopLineView).visibility = AndroidView.VISIBLE
                    view.findViewById<AndroidView>(R.id.subscribeTicketTopLine).visibility = AndroidView.VISIBLE
                    // The charge prompt appears only while the subscribe-ticket layout is GONE. In
                    // that case the subscribe divider is hidden again, so there is no divider
                    // above an empty area.
                    if (view.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout).visibility == AndroidView.GONE) {
                        view.findViewById<AndroidView>(R.id.subscribeTicketTopLine).visibility = AndroidView.GONE
                        view.findViewById<ConstraintLayout>(R.id.firstPaymentChargeLayout).visibility = AndroidView.VISIBLE
                        // RxBinding's clicks() installs an OnClickListener when subscribed. This
                        // check stops repeated calls from stacking subscriptions. throttleFirst
                        // keeps only the first tap in each 500 ms window.
                        if (!view.findViewById<ConstraintLayout>(R.id.firstPaymentChargeLayout).hasOnClickListeners()){
                            view.findViewById<ConstraintLayout>(R.id.firstPaymentChargeLayout).clicks()
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    view.dismiss()
                                    BFSchemeUtils.openCoinChargePage(view.context)
                                }
                        }
                    }
                } else {
                    if (view.findViewById<ConstraintLayout>(R.id.firstPaymentChargeLayout).visibility == AndroidView.VISIBLE) {
                        view.findViewById<ConstraintLayout>(R.id.firstPaymentChargeLayout).visibility = AndroidView.GONE
                    }
                    view.findViewById<AppCompatTextView>(R.id.buyDialogSeriesEmptyCoinTextView).visibility = AndroidView.VISIBLE
                    view.findViewById<AndroidView>(R.id.buyDialogTopLineView).visibility = AndroidView.VISIBLE
                    view.findViewById<AndroidView>(R.id.subscribeTicketTopLine).visibility = AndroidView.VISIBLE
                    if (view.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout).visibility == AndroidView.GONE) {
                        view.findViewById<AndroidView>(R.id.subscribeTicketTopLine).visibility = AndroidView.GONE
                        view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).visibility = AndroidView.VISIBLE
                        // Shows the stored free-coin amount, formatted with commas, when it is
                        // positive; otherwise a fixed label is shown.
                        if(UserPreference.getPincruxFreeCoins(view.context) > 0){
                            view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).findViewById<AppCompatTextView>(R.id.freeCoinTextView2).text = BFUtils.getNumberComma(UserPreference.getPincruxFreeCoins(view.context))+"코인"
                        } else {
                            view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).findViewById<AppCompatTextView>(R.id.freeCoinTextView2).text = "버프툰코인"
                        }
                        //무료 코인받으러 가기
                        if (!view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).hasOnClickListeners()) {
                            view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).clicks()
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    view.dismiss()
                                    BFSchemeUtils.openFreeChargeList(view.context)

                                }
                        }
                    }
                }

                // The OK button text changes to coin charging here. checkBuyInfo's onClickOk then
                // opens the charge page because needCoinCharge is true.
                view.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "코인충전"
            } else {
                // The hide path reverses the show path. Both charge prompts are hidden and the OK
                // button text returns to purchase.
                view.findViewById<AppCompatTextView>(R.id.buyDialogSeriesEmptyCoinTextView).visibility = AndroidView.GONE
                view.findViewById<AndroidView>(R.id.buyDialogTopLineView).visibility = AndroidView.GONE
                // The subscribe divider follows the subscribe layout only for GONE and VISIBLE. If
                // the layout is INVISIBLE, the divider is left as it was.
                if (view.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout).visibility == AndroidView.GONE) {
                    view.findViewById<AndroidView>(R.id.subscribeTicketTopLine).visibility = AndroidView.GONE
                } else if (view.findViewById<ConstraintLayout>(R.id.subscribeTicketLayout).visibility == AndroidView.VISIBLE) {
                    view.findViewById<AndroidView>(R.id.subscribeTicketTopLine).visibility = AndroidView.VISIBLE
                }
                view.findViewById<ConstraintLayout>(R.id.firstPaymentChargeLayout).visibility = AndroidView.GONE
                view.findViewById<ConstraintLayout>(R.id.freeCoinChargeLayout).visibility = AndroidView.GONE
                view.findViewById<AppCompatButton>(R.id.dialogOkButton).text = "구매하기"
            }
        }


    }




    /**
     * Has no condition; every call returns true.
     */
    fun isButtonClickState(): Boolean {
        return true
    }

    /**
     * 구매 버튼 상태 업데이트
     * */
    fun updateButtonState(view: DefaultDialog, buttonType: ButtonType, title: String, description: String) {

        // The layout lookups use ?.run, so a dialog without the target layout is left unchanged.
        when (buttonType) {
            ButtonType.RENTAL_BUTTON -> {
                view.findViewById<ConstraintLayout>(R.id.buyDialogRentalLayout)?.run {
                    findViewById<AppCompatTextView>(R.id.buyDialogRentalTitleTextView).text = title
                    findViewById<AppCompatTextView>(R.id.buyDialogRentalProcessTextView).text = description
                }
            }

            ButtonType.BUY_BUTTON -> {
                view.findViewById<ConstraintLayout>(R.id.buyDialogBuyLayout)?.run {
                    findViewById<AppCompatTextView>(R.id.buyDialogBuyTitleTextView).text = title
                    findViewById<AppCompatTextView>(R.id.buyDialogBuyProcessTextView).text = description
                }
            }
        }
    }

    /**
     * 구매 버튼 상태 업데이트
     * */
    fun updateButtonState(view: DefaultDialog, buttonType: ButtonType, title: String, builder: SpannableStringBuilder) {

        when (buttonType) {
            ButtonType.RENTAL_BUTTON -> {
                view.findViewById<ConstraintLayout>(R.id.buyDialogRentalLayout)?.run {
                    findViewById<AppCompatTextView>(R.id.buyDialogRentalTitleTextView).text = title
                    // This overload assigns the SpannableStringBuilder as the text, which keeps
                    // its spans, such as a colored price. The DISABLED state later removes the
                    // first of these spans.
                    findViewById<AppCompatTextView>(R.id.buyDialogRentalProcessTextView).text = builder
                }
            }

            ButtonType.BUY_BUTTON -> {
                view.findViewById<ConstraintLayout>(R.id.buyDialogBuyLayout)?.run {
                    findViewById<AppCompatTextView>(R.id.buyDialogBuyTitleTextView).text = title
                    findViewById<AppCompatTextView>(R.id.buyDialogBuyProcessTextView).text = builder
                }
            }
        }
    }

    /**
     * 구매 버튼 상태 업데이트
     * */
    fun updateButtonState(view: DefaultDialog, buttonType: ButtonType, buttonState: ButtonState) {

        // The target layout is chosen before the reset below changes both layouts' backgrounds.
        val layout: ConstraintLayout? = when (buttonType) {
            ButtonType.RENTAL_BUTTON -> {
                view.findViewById(R.id.buyDialogRentalLayout)
            }
            ButtonType.BUY_BUTTON -> {
                view.findViewById(R.id.buyDialogBuyLayout)
            }
        }
        // Both layouts are reset to grey_08 unless they are already grey_05. This clears a
        // previous SELECTED highlight but keeps a DISABLED layout disabled. The cast relies on the
        // backgrounds being ColorDrawables; they are set from color resources in this method.
        if((view.findViewById<ConstraintLayout>(R.id.buyDialogRentalLayout).background as ColorDrawable).color
            != view.context.resources.getColor(R.color.grey_05)){
            view.findViewById<ConstraintLayout>(R.id.buyDialogRentalLayout).background = ContextCompat.getDrawable(view.context,R.color.grey_08)
        }
        if((view.findViewById<ConstraintLayout>(R.id.buyDialogBuyLayout).background as ColorDrawable).color
            != view.context.resources.getColor(R.color.grey_05)){
            view.findViewById<ConstraintLayout>(R.id.buyDialogBuyLayout).background = ContextCompat.getDrawable(view.context,R.color.grey_08)
        }
        // After the reset, the requested state's color is applied to the chosen layout. Example:
        // selecting BUY after RENTAL turns RENTAL back to grey_08 and BUY to cool_02.
        layout?.run {
            when (buttonState) {
                ButtonState.SELECTED -> {
                    layout.background = ContextCompat.getDrawable(layout.context, R.color.cool_02)
                }
                ButtonState.ENABLED -> {
                    layout.background = ContextCompat.getDrawable(layout.context, R.color.grey_08)
                }
                // Disabling greys the background and both texts. Only DISABLED changes text
                // colors, and no state here restores them.
                ButtonState.DISABLED -> {
                    layout.background = ContextCompat.getDrawable(layout.context, R.color.grey_05)
                    when (buttonType) {
                        ButtonType.RENTAL_BUTTON -> {
                            findViewById<AppCompatTextView>(R.id.buyDialogRentalTitleTextView).setTextColor(ContextCompat.getColor(layout.context, R.color.grey_08))
                            findViewById<AppCompatTextView>(R.id.buyDialogRentalProcessTextView).setTextColor(ContextCompat.getColor(layout.context, R.color.grey_08))

                            // 첫 번째 글자색 스팬 제거
                            var targetSpan: ForegroundColorSpan? = null
                            // SpannableString.valueOf wraps the current text so spans can be
                            // removed, and the result is assigned back. Only the first
                            // ForegroundColorSpan is removed; any further spans stay. If there is
                            // none, the text is not reassigned.
                            SpannableString.valueOf(findViewById<AppCompatTextView>(R.id.buyDialogRentalProcessTextView).text).apply {
                                targetSpan = getSpans(0, length, Any::class.java)
                                    .firstOrNull { span -> span is ForegroundColorSpan } as ForegroundColorSpan?

                                targetSpan?.let {
                                    if (it is ForegroundColorSpan) {
                                        removeSpan(it)
                                    }

                                    findViewById<AppCompatTextView>(R.id.buyDialogRentalProcessTextView).text = this
                                }
                            }
                        }

                        ButtonType.BUY_BUTTON -> {
                            findViewById<AppCompatTextView>(R.id.buyDialogBuyTitleTextView).setTextColor(ContextCompat.getColor(layout.context, R.color.grey_08))
                            findViewById<AppCompatTextView>(R.id.buyDialogBuyProcessTextView).setTextColor(ContextCompat.getColor(layout.context, R.color.grey_08))

                            // 첫 번째 글자색 스팬 제거
                            var targetSpan: ForegroundColorSpan? = null
                            // Same span handling as the rental branch, applied to the buy button's
                            // description text.
                            SpannableString.valueOf(findViewById<AppCompatTextView>(R.id.buyDialogBuyProcessTextView).text).apply {
                                targetSpan = getSpans(0, length, Any::class.java)
                                    .firstOrNull { span -> span is ForegroundColorSpan } as ForegroundColorSpan?

                                targetSpan?.let {
                                    if (it is ForegroundColorSpan) {
                                        removeSpan(it)
                                    }

                                    findViewById<AppCompatTextView>(R.id.buyDialogBuyProcessTextView).text = this
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Visual states applied by updateButtonState: cool_02 for SELECTED, grey_08 for ENABLED,
     * grey_05 plus grey text for DISABLED.
     */
    enum class ButtonState {
        SELECTED,
        ENABLED,
        DISABLED
    }

    enum class ButtonType {
        RENTAL_BUTTON,
        BUY_BUTTON
    }

    /**
     * Passed to onBuyError. RunBuyProcessView.onApiError chooses the value from the HTTP response
     * code.
     */
    enum class ErrorNextState {
        DEFAULT,                      // 그대로 유지
        OPEN_EPISODE,                 // 해당 회차 열기
        RELOAD,                       // 데이터 재요청
        CLOSE_ACTIVITY                // 액티비티 종료
    }

    /**
     * Callbacks to the screen that started the purchase. Implementers must provide onBuyError and
     * onOpenEpisode; every other method defaults to doing nothing.
     */
    interface BFBuyListener {

        fun onBuyError(error: Error, state: ErrorNextState)

        fun onUseStatusMoaTicket(status: Int) {

        }

        fun onUseStatusRentalTicket(status: Int) {

        }

        fun onUseStatusBuyTicket(status: Int) {

        }

        fun onUseStatusCoin(status: Int, coin: Int) {

        }

        fun onEmptyCoin() {

        }

        fun onSelfCeltError() {

        }

        fun onOpenEpisode(episodeIdx: Int)

        fun onClickButton() {

        }

        fun onServiceCheck() {

        }
    }

    /**
     * Contract the presenter calls back into. RunBuyProcessView is the implementation in this
     * object.
     */
    interface View : MainContract.View {
        fun onApiError(error: Error)
        fun onEpisodeData(series: SeriesVO, episode: EpisodeInfo, ticket: Ticket, coin: Int)
        fun onSubscribeTicketPopup(ticketResult: TicketSubscribe)
        fun onOrderCompletion(buyType: BuyPresenterImpl.BuyType,
                              seriesIdx: Int = 0,
                              episodeIdx: Int = 0,
                              loginStatus: String ="",
                              orderType: String="",
                              freeCoins: String="",
                              bonusCoins: String="",
                              quantity: Int = 0)

        fun onShowFirstPaymentPopup(context: Context, is24HoursPassed: Boolean)
        fun onShowSecretPopup(context: Context, buyType: BuyPresenterImpl.BuyType, seriesIdx: Int, episodeIdx: Int, loginStatus: String, orderType: String, freeCoins: String, bonusCoins: String, quantity: Int)
        fun onShowSecretCoinPage(context: Context)
        fun onCheckService(error: Error)
        fun onCheckServiceWithInfo(episode: EpisodeInfo, ticket: Ticket)
    }

    /**
     * Coin balance from the latest episode data. checkBuyInfo sets it, and the automatic-purchase
     * branch compares prices against it.
     */
    private var myCoin: Int = 0

    var listener: BFBuyListener? = null
    var presenter: BuyPresenterImpl? = null
    private var runUseCoinValue = 0
    /**
     * Ticket chosen by an automatic purchase: -1 means none or coin, 0 means subscribe buy, 1
     * means subscribe rental. RunBuyProcessView reads it to pick the follow-up action.
     */
    private var runTicketType = -1

    /**
     * Set to true whenever an order uses a wait-free ticket. Nothing in this object sets it back
     * to false.
     */
    var isUsedMoaTicket = false

    fun showFreeCharge(isShow: Boolean) {
    }

    fun showSubscribeTicket(isShow: Boolean) {
    }

    /**
     * 구매 상태 체크
     *
     * */
    private fun checkBuyInfo(context: Context,
        seriesIdx: Int,
        series: SeriesVO,
        episode: EpisodeInfo,
        ticket: Ticket,
        coin: Int,
        listener: BFBuyListener) {

        // Receives fresh episode data each time the presenter delivers it, including after an
        // automatic run is stopped for lack of coins.
        BFAlertDialogUtils.hideLoading(context)

        var waitFreeUsable = 0          // 무료 이용권 사용 가능 횟수
        var subscribeBuyUsable = 0      // 구독 구매 이용권 사용 가능 횟수
        var subscribeRentalUsable = 0   // 구독 대여 이용권 사용 가능 횟수
        var giveBuyTicketCount = 0      // Buy 이용권 발급
        var giveRentalTicketCount = 0   // Rental 이용권 발급
        var saleRentalCoin: Int? = null // 대여 코인
        var saleBuyCoin: Int? = null    // 소장 코인

        var canBuy = true

        // myCoin keeps the balance for comparisons after this call. The dialog closures use the
        // coin parameter directly.
        myCoin = coin
        runTicketType = -1

        // 판매 가격이 없으면 바로 회차 열기
         if (episode.saleBuyCoin == null && episode.saleRentalCoin == null) {
            // An episode with neither price is free, so it opens without login or dialog.
            listener.onOpenEpisode(episode.idx)
            return
        }

        // 로그인 체크
        if (!BFUtils.checkLoginPopup(context)) {
            // If checkLoginPopup returns false, the flow ends here with no dialog and no order.
            return
        }

        // 이미 소장 중이거나 대여 중인 회차는 바로 열기
        when (episode.orderType?.code) {
            // These checks match serviceCheckWaitFree: code 1 opens at once, and code 2 opens when
            // rentalStatus code is 1.
            1 -> {
                listener.onOpenEpisode(episode.idx)
                return
            }
            2 -> if (episode.rentalStatus?.code == 1) {
                listener.onOpenEpisode(episode.idx)
                return
            }
        }

        // 모아무료 이용권 사용 가능 횟수
        if (episode.isWaitFree == true) {
            // Wait-free tickets count only when the episode allows wait-free; otherwise the count
            // stays 0 and they are ignored.
            waitFreeUsable = ticket.waitFree.userTicket?.usableCount ?: 0
        }

        // 구독 이용권 사용 가능 횟수
        ticket.subscribe.userTicket?.let { subscribe ->
            subscribeBuyUsable = subscribe.usableBuyCountAll + subscribe.usableBuyCountApp
            subscribeRentalUsable = subscribe.usableRentalCountAll + subscribe.usableRentalCountApp
        }

        // gettableTicket's count goes to the buy count when its order type code is 1, and to the
        // rental count for any other code. Neither count is used later in this method.
        ticket.subscribe.gettableTicket?.let {
            if (it.ticketOrderType.code == 1) {
                giveBuyTicketCount = it.giveTicketCount
            } else {
                giveRentalTicketCount = it.giveTicketCount
            }
        }

        episode.saleRentalCoin?.let { saleRentalCoin = it }
        episode.saleBuyCoin?.let { saleBuyCoin = it }

        // 판매 중지 상태
        if (series.series.saleStatus.code == 2) {
            // Sale status code 2 disables both dialog buttons through canBuy. The
            // automatic-purchase branch does not check canBuy.
            canBuy = false
        }

        // Shared by the dialog closures and the automatic branch. When true, OK opens coin
        // charging instead of placing an order.
        var needCoinCharge = false

        // 구매 다이얼로그 뷰
        var dialogView: DefaultDialog? = null

        // 다이얼로그에서 선택된 버튼
        var selectedButtonType: ButtonType? = null

        // 구매 다이얼로그 이벤트 처리
        val checkBuyInfoDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
            override fun onInit(dialog: DefaultDialog) {
                // The dialog is stored in dialogView, but nothing else in this method reads it.
                dialogView = dialog

                // 판매 중지이거나 가격이 없는 버튼은 비활성화
                if (!canBuy || saleRentalCoin == null) {
                    // A button is disabled when sales are stopped or its price is null; otherwise
                    // it gets a click listener that selects it.
                    updateButtonState(dialog, ButtonType.RENTAL_BUTTON, ButtonState.DISABLED)
                } else {
                    dialog.findViewById<ConstraintLayout>(R.id.buyDialogRentalLayout).setOnClickListener {
                        selectButton(dialog, ButtonType.RENTAL_BUTTON)
                    }
                }
                if (!canBuy || saleBuyCoin == null) {
                    updateButtonState(dialog, ButtonType.BUY_BUTTON, ButtonState.DISABLED)
                } else {
                    dialog.findViewById<ConstraintLayout>(R.id.buyDialogBuyLayout).setOnClickListener {
                        selectButton(dialog, ButtonType.BUY_BUTTON)
                    }
                }
            }

            private fun selectButton(dialog: DefaultDialog, buttonType: ButtonType) {
                selectedButtonType = buttonType
                updateButtonState(dialog, buttonType, ButtonState.SELECTED)

                // A null price counts as 0. Rental may use wait-free or subscribe-rental tickets;
                // buy may use only subscribe-buy tickets.
                val price = (if (buttonType == ButtonType.RENTAL_BUTTON) saleRentalCoin else saleBuyCoin) ?: 0
                val usableTickets = if (buttonType == ButtonType.RENTAL_BUTTON) waitFreeUsable + subscribeRentalUsable else subscribeBuyUsable
                // Charging is needed only when there are no usable tickets and the price exceeds
                // the balance. Example: rental price 30, coin 20, 0 tickets gives true; with one
                // wait-free ticket it gives false.
                needCoinCharge = usableTickets == 0 && price > coin
                showEmptyCoinNotice(dialog, needCoinCharge)
            }

            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                // Opens the charge page instead of ordering. Coins and tickets are then checked
                // again only if the dialog is reopened or a new run starts.
                if (needCoinCharge) {
                    BFSchemeUtils.openCoinChargePage(context)
                    return true
                }

                // The last argument is the order type: 2 for rental and 1 for buy.
                when (selectedButtonType) {
                    ButtonType.RENTAL_BUTTON -> when {
                        // Rental priority is wait-free ticket, then subscribe-rental ticket, then
                        // coins.
                        waitFreeUsable > 0 -> {
                            presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_WAITFREE, episode.idx, 2)
                            isUsedMoaTicket = true
                        }
                        subscribeRentalUsable > 0 -> presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE, episode.idx, 2)
                        else -> presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.COIN, episode.idx, 2)
                    }
                    // Buying uses a subscribe-buy ticket when one is available, and coins
                    // otherwise.
                    ButtonType.BUY_BUTTON -> if (subscribeBuyUsable > 0) {
                        presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE, episode.idx, 1)
                    } else {
                        presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.COIN, episode.idx, 1)
                    }
                    // With no button selected, OK returns false and places no order.
                    null -> return false
                }
                return true
            }
        }

        // While an automatic purchase runs, no dialog appears and the order is placed directly,
        // using BFRunBuyUtils.buyType to decide between buy and rental.
        if (BFRunBuyUtils.isRunStarted) {
            // 자동 구매 실행 중
            if (BFRunBuyUtils.buyType == "buy") {
                saleBuyCoin?.let { coin ->
                    if (coin > myCoin && subscribeBuyUsable == 0) {
                        needCoinCharge = true
                    }
                }
            } else if (BFRunBuyUtils.buyType == "rental") {
                saleRentalCoin?.let { coin ->
                    if (coin > myCoin && waitFreeUsable + subscribeRentalUsable == 0) { // 코인 부족으로 인한 자동 구매 중지
                        needCoinCharge = true
                    }
                }
            }

            // On a shortfall, the run is stopped and episode data is requested again for the same
            // episode. The presenter's next onEpisodeData then re-enters this method.
            if (needCoinCharge) {
                if (BFRunBuyUtils.isRunStarted) {
                    BFRunBuyUtils.runStop()
                    presenter?.requestEpisodeData(context, seriesIdx, episode.idx)
                }
            } else {
                // The price is stored for onShowFirstPaymentPopup. This is the only assignment of
                // runUseCoinValue, so a dialog purchase leaves the value from the last automatic
                // run.
                runUseCoinValue = if (BFRunBuyUtils.buyType == "buy") (saleBuyCoin
                        ?: 0) else (saleRentalCoin ?: 0)

                if (BFRunBuyUtils.buyType == "buy") {
                    // A subscribe-buy ticket takes priority over coins, but only when the episode
                    // has a buy price.
                    if (subscribeBuyUsable > 0 && saleBuyCoin != null) { //구독권 구매시 무조건 구독권 사용
                        presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE, episode.idx, 1)
                        // Records the ticket choice, so that order completion reports through
                        // onUseStatusBuyTicket.
                        runTicketType = 0
                        return
                    } else {
                        presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.COIN, episode.idx, 1)
                    }
                } else {
                    // Any buyType other than "buy" follows this rental path: wait-free ticket
                    // first, then subscribe-rental ticket when a rental price exists, then coins.
                    if (waitFreeUsable > 0) { //모아무료 이용권 사용
                        presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_WAITFREE, episode.idx, 2)
                        isUsedMoaTicket = true
                    } else if (subscribeRentalUsable > 0 && saleRentalCoin != null) { //구독권 대여 사용
                        presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE, episode.idx, 2)
                        runTicketType = 1
                        return
                    } else {
                        presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.COIN, episode.idx, 2)
                    }
                }
            }

        } else {

            // Manual path. The dialog title shows the balance with thousands separators, and the
            // listener above handles button state and the order.
            BFAlertDialogUtils.show(context, R.layout.layout_dialog_custom_buy_item,
                    "보유코인: ${BFUtils.getNumberComma(coin)}", "구매하기", "취소",
                    checkBuyInfoDialogListener)
        }

    }

    /**
     * 구매 프로세스 뷰 리스너
     * */
    private class RunBuyProcessView(
        private val context: Context,
        private val listener: BFBuyListener,
        private val seriesIdx: Int,
        private val episodeIdx: Int
    ) : View {

        /**
         * Presenter data is passed on with the series and episode indices captured when
         * runBuyProcess was called.
         */
        override fun onEpisodeData(series: SeriesVO, episode: EpisodeInfo, ticket: Ticket, coin: Int) {
            checkBuyInfo(context, seriesIdx, series, episode, ticket, coin, listener)
        }

        override fun onSubscribeTicketPopup(ticketResult: TicketSubscribe) {
            SeriesUtils.showSeriesSuccessSubscribeTicketUsePopup(context, ticketResult, true)
        }

        override fun onApiError(error: Error) {
            // Maps response codes to the listener's next step: 400 reloads, 401 and 404 open the
            // episode, and any other code keeps the state.
            val nextState = when (error.responseCode) {
                400 -> ErrorNextState.RELOAD

                401 -> ErrorNextState.OPEN_EPISODE

                404 -> ErrorNextState.OPEN_EPISODE

                // For 405, the second dash-separated part of the error code decides the step.
                // Example: "X-01" gives "01", which reloads. "X" has no second part, so it becomes
                // "" and maps to DEFAULT.
                405 -> when (error.error.split('-').getOrNull(1) ?: "") {
                    "01" -> ErrorNextState.RELOAD
                    else -> ErrorNextState.DEFAULT
                }

                else -> ErrorNextState.DEFAULT
            }

            listener.onBuyError(error, nextState)
        }

        override fun onCheckService(error: Error) {
            showServiceCheckPopup(context)
        }

        override fun onCheckServiceWithInfo(episode: EpisodeInfo, ticket: Ticket) {
            serviceCheckWaitFree(context, seriesIdx, episode, ticket, listener)
        }

        override fun onOrderCompletion(buyType: BuyPresenterImpl.BuyType, seriesIdx: Int, episodeIdx: Int, loginStatus: String, orderType: String, freeCoins: String, bonusCoins: String, quantity: Int) {
            // Only automatic subscribe-ticket orders report success here. Coin and wait-free
            // completions fall into empty branches.
            when (BFBuyUtils.runTicketType) {
                0 -> listener.onUseStatusBuyTicket(SUCCESS_BUY)
                1 -> listener.onUseStatusRentalTicket(SUCCESS_BUY)
                else -> when (buyType) {
                    BuyPresenterImpl.BuyType.COIN, BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE -> {}
                    BuyPresenterImpl.BuyType.TICKET_WAITFREE -> {}
                }
            }
        }

        override fun onShowFirstPaymentPopup(context: Context, is24HoursPassed: Boolean) {
            // The first-payment notice receives an order type: 1 for subscribe buy, 2 for
            // subscribe rental. Its callback places the subscribe order again.
            when (BFBuyUtils.runTicketType) {
                0 -> FirstPaymentNoticeUtils.showDialog(context, 1, is24HoursPassed) {
                    BFBuyUtils.presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE, episodeIdx, 1)
                }
                // The else branch has no callback. Its order type is 1 for "buy" or 2 for
                // "rental", and only when runUseCoinValue is positive. Example: 30 with "rental"
                // gives 2, and 0 gives 0.
                1 -> FirstPaymentNoticeUtils.showDialog(context, 2, is24HoursPassed) {
                    presenter?.order(context, seriesIdx, BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE, episodeIdx, 2)
                }
                else -> FirstPaymentNoticeUtils.showDialog(
                        context = context, buyType = when (BFBuyUtils.runUseCoinValue) {
                    in 1..Int.MAX_VALUE -> when (BFRunBuyUtils.buyType) {
                        "buy" -> 1
                        "rental" -> 2
                        else -> 0
                    }
                    else -> 0
                }, false, null)
            }
        }

        /**
         * Repeats the order after the popup. Automatic ticket runs reuse their subscribe ticket.
         * Otherwise orderType maps "B" to 1 and "R" to 2, and any other value to 0.
         */
        override fun onShowSecretPopup(context: Context, buyType: BuyPresenterImpl.BuyType, seriesIdx: Int, episodeIdx: Int, loginStatus: String, orderType: String, freeCoins: String, bonusCoins: String, quantity: Int) {
            when (BFBuyUtils.runTicketType) {
                0 -> presenter?.order(
                        context,
                        seriesIdx,
                        BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE,
                        episodeIdx,
                        1
                )
                1 -> presenter?.order(
                        context,
                        seriesIdx,
                        BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE,
                        episodeIdx,
                        2
                )
                else -> when (buyType) {
                    // COIN and TICKET_SUBSCRIBE orders are placed again with the buyType received
                    // from the presenter, not a fixed type.
                    BuyPresenterImpl.BuyType.COIN -> presenter?.order(
                            context,
                            seriesIdx,
                            buyType,
                            episodeIdx,
                            when (orderType) {
                                "B" -> 1
                                "R" -> 2
                                else -> 0
                            }
                    )
                    BuyPresenterImpl.BuyType.TICKET_SUBSCRIBE -> presenter?.order(
                            context,
                            seriesIdx,
                            buyType,
                            episodeIdx,
                            when (orderType) {
                                "B" -> 1
                                "R" -> 2
                                else -> 0
                            }
                    )
                    // Wait-free orders are not repeated from this popup.
                    BuyPresenterImpl.BuyType.TICKET_WAITFREE -> {}
                }
            }
        }

        override fun onShowSecretCoinPage(context: Context) {
            BFSchemeUtils.openCoinChargePage(context)
        }
    }

    /**
     * Cancels the job and disposes the presenter's subscriptions but keeps the presenter
     * reference. runBuyProcess, by contrast, also sets the presenter to null.
     */
    fun unsubscirbe() {
        job?.cancel()
        presenter?.unsubscribe()
    }
}
