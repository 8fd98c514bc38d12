/*
 * Runs the purchase flow: it asks BFRemoteDataSourceImpl for coin, episode, ticket and order data,
 * moves each result to the main thread and hands it to the BFBuyUtils.View. Every Rx subscription
 * goes into one CompositeDisposable, so unsubscribe stops all pending work at once, including the
 * purchase-error listener that the init block starts. Successful orders and ticket issues
 * broadcast content updates through RxBase.updateContents so that series info can refresh
 * elsewhere. getTicketSubscribe creates a subject, passes it to the data source and treats
 * whatever that subject emits as an error response, separately from the success stream.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import android.content.DialogInterface

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.CoinBalanceItem
import com.sybenex.android.buff.model.vo.CoinGoods
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.Order
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenter.BuyPresenter
import com.sybenex.android.buff.util.BFBuyUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The view passed in receives every callback, both the error popups from init and the data from
 * each request method.
 */
class BuyPresenterImpl(private val view: BFBuyUtils.View) : BuyPresenter.Presenter {
    /**
     * Assigned only in requestEpisodeData, so reading it before that call throws
     * UninitializedPropertyAccessException; each later call replaces it, while the earlier
     * disposable stays in subscriptions.
     */
    private lateinit var coinBalanceSubscribe: Disposable
    /**
     * Created lazily on first access, which is the init block below, since that runs when the
     * presenter is constructed.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * Starts nothing of its own, because the error listener is already running from init.
     */
    override fun subscribe() {
        super.subscribe()
    }

    /**
     * Only the listed purchase error codes pass the filter; "100021" goes to onCheckService and
     * every other listed code goes to onApiError.
     */
    init {
        //구매 오류코드 확인
        val apiErrorInit = RxBase.apiError()
                .filter { listOf("100021", "1200001", "1200002", "1200003", "1200004", "1200005", "1200006", "1200007", "1200008", "1200009",
                        "1200010", "1200011", "1200012", "1200013", "1200014").contains(it.error.code) }
                //api 동시 호출시 동일팝업에 대해서 일정시간 이후 1회만 호출
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Debounce forwards only the last error of a burst: two matching errors 50 ms
                    // apart reach the view once, as the second one, about 200 ms after it arrives.
                    if (it.error.code == "100021") {
                        view.onCheckService(it.error)
                    } else {
                        view.onApiError(it.error)
                    }
                }
        // Because the listener sits in the shared container, unsubscribe disposes it too, and init
        // does not run again to restore it.
        subscriptions.add(apiErrorInit)
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() disposes the current subscriptions but leaves the container usable, so request
        // methods called afterwards can still add to it.
        subscriptions.clear()
    }

    /**
     * The view is called only for first-payment users; the flag is true when remainTime24First is
     * at or below zero (for example 0 gives true and 3600 gives false).
     */
    override fun getCoinInfo(context: Context) {
        val coinInfo = bfRemoteDataSourceImpl.getCoinInfo(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { data ->
                    //첫 결제 대상 유저면 남은 시간에 따라 팝업 호출
                    if (data.isFirstPayment) {
                        if (data.remainTime24First <= 0) {
                            view.onShowFirstPaymentPopup(context, true)
                        } else {
                            view.onShowFirstPaymentPopup(context, false)
                        }
                    }
                }
        subscriptions.add(coinInfo)
    }

    /**
     * The emitted goods data is ignored, and each emission simply opens the secret coin page.
     */
    override fun getCoinGoods(context: Context, secretPayment: Int?) {
        val coinGoods = bfRemoteDataSourceImpl.getCoinGoods(context, secretPayment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                        view.onShowSecretCoinPage(context)
                }
        subscriptions.add(coinGoods)
    }

    /**
     * Runs the request on the IO dispatcher and returns its Result to the suspended caller; the
     * caller's coroutine scope controls cancellation here, not subscriptions.
     */
    override suspend fun getCoinGoodsCoroutine(context: Context, secretPayment: Int?): Result<BFResponse<CoinGoods>> = withContext(Dispatchers.IO){
        bfRemoteDataSourceImpl.getCoinGoodsCoroutine(context, secretPayment)
    }

    //회차 정보, 이용권 정보 데이터 전달
    override fun requestWaitFreeData(context: Context, seriesIdx: Int, episodeIdx: Int) {
        // zip calls the view only once both the episode and the ticket request have emitted,
        // pairing them by order; the casts below rely on the index order used in listOf.
        val disposableZip = Observable.zip(
                bfRemoteDataSourceImpl.getEpisodeInfo(context, seriesIdx, episodeIdx),
                bfRemoteDataSourceImpl.getTicketInfo(context, seriesIdx),
                BiFunction<EpisodeInfo, Ticket, List<Any>> { episodeInfo: EpisodeInfo, ticketInfo: Ticket ->
                    //데이터 리스트 형태로 전달
                    listOf(episodeInfo, ticketInfo)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dataList ->
                    view.onCheckServiceWithInfo(dataList[0] as EpisodeInfo, dataList[1] as Ticket)
                }
        subscriptions.add(disposableZip)
    }

    //회차정보, 이용권 정보 데이터 전달
    override fun requestEpisodeData(context: Context, seriesIdx: Int, episodeIdx: Int) {
        // Each balance emission starts a new three-way zip of series, episode and ticket requests,
        // and that inner disposable is also added to subscriptions.
        coinBalanceSubscribe = bfRemoteDataSourceImpl.getCoinBalance(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { coinBalance ->
                    val episodeData = Observable.zip(
                            bfRemoteDataSourceImpl.getSeriesInfo(context, seriesIdx),
                            bfRemoteDataSourceImpl.getEpisodeInfo(context, seriesIdx, episodeIdx),
                            bfRemoteDataSourceImpl.getTicketInfo(context, seriesIdx),
                            Function3<SeriesVO, EpisodeInfo, Ticket, List<Any>> { seriesVO: SeriesVO, episodeInfo: EpisodeInfo, ticketData: Ticket ->
                                listOf(seriesVO, episodeInfo, ticketData)
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { dataList ->
                                var coinBalanceList = mutableListOf<CoinBalanceItem>()
                                // A null balance, or items that are not CoinBalanceItem, leave the
                                // list empty or shorter before it is summed by coinSum.
                                coinBalance?.forEach {
                                    if (it is CoinBalanceItem) {
                                        coinBalanceList.add(it)
                                    }
                                }
                                view.onEpisodeData(
                                        dataList[0] as SeriesVO,
                                        dataList[1] as EpisodeInfo,
                                        dataList[2] as Ticket,
                                        BFUtils.coinSum(coinBalanceList)
                                )
                            }
                    subscriptions.add(episodeData)
                }
        subscriptions.add(coinBalanceSubscribe)
    }

    //이용권 발급 요청
    override fun getTicketSubscribe(context: Context, seriesIdx: Int, subscribeTicketIdx: Int, episodeIdx: Int) {
        // The subject is handed to the data source, and its emissions are handled here as error
        // responses.
        val checkRx = RxBase.createSubject()
        val checkTicket = checkRx.observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    val data = response as BFResponse<*>
                    // Completing the subject after the first response stops any further emissions
                    // on it.
                    checkRx.onComplete()
                    // Codes not in this list produce no dialog; every code that find returns
                    // matches one of the message branches below.
                    val errorCode = listOf("1600003", "1600004", "1600005", "1600006", "1600007", "1600008", "1600010", "1600012").find { it == data.error.code }
                    errorCode?.let { code ->
                        val message = when {
                            listOf("1600003", "1600004", "1600005", "1600008").contains(code) -> "발급이 종료된 이용권입니다."
                            code == "1600006" -> "이용권 발급이 마감되었습니다."
                            code == "1600007" -> "이미 받은 이용권입니다."
                            code == "1600010" -> "신규회원 전용 이용권입니다."
                            code == "1600012" -> "해당 디바이스에서\n이미 받은 이용권입니다."
                            else -> null
                        }
                        BFAlertDialogUtils.show(context, null, message
                                , "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // Confirming the dialog reloads the episode data and asks
                                // listeners to refresh series info.
                                requestEpisodeData(context, seriesIdx, episodeIdx)
                                RxBase.updateContents(BFRxModel(RxBase.ContentType.SERIES_INFO))
                                return super.onClickOk(dialog, which)
                            }
                        })
                    }
                }
        subscriptions.add(checkTicket)
        // The success path shows the issued ticket (possibly null) and then completes the same
        // subject, so a later error emission does not reach the handler above.
        val ticketSubscribe = bfRemoteDataSourceImpl.getTicketSubscribe(context, "separate", subscribeTicketIdx, seriesIdx, checkRx).observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    val data = response as BFResponse<*>
                    view.onSubscribeTicketPopup(data.result as TicketSubscribe?)
                    checkRx.onComplete()

                    RxBase.updateContents(BFRxModel(RxBase.ContentType.SERIES_INFO))
                }
        subscriptions.add(ticketSubscribe)
    }

    // 구매 function
    override fun order(context: Context, seriesIdx: Int, buyType: BuyType, episodeIdx: Int, orderType: Int?) {
        var order: Disposable? = null
        when (buyType) {
            BuyType.COIN -> {
                // COIN and TICKET_SUBSCRIBE require a non-null orderType and throw
                // NullPointerException without one; TICKET_WAITFREE ignores it.
                order = bfRemoteDataSourceImpl.order(context, orderType!!, episodeIdx)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { response ->
                            val data = response as BFResponse<*>
                            (data.result as Order?)?.let { orderResult ->
                                var userGuid = if (AccountPreference.hasValidLoginSession(context)) {
                                    // A logged-in user with no stored guid gets an empty string,
                                    // while a logged-out user gets "logout".
                                    AccountPreference.getLoginUserGuid(context) ?: ""
                                } else {
                                    "logout"
                                }
                                // Maps 1 to "buy" and 2 to "rent"; any other value, including
                                // null, gives an empty string.
                                val orderTypeValue = when (orderType) {
                                    1 -> "buy"
                                    2 -> "rent"
                                    else -> ""
                                }

                                // Orders flagged as secret payment targets go to the secret popup
                                // instead of completion; free and bonus coin values are passed as
                                // strings, and the paid value is passed unchanged.
                                if (orderResult.secretPaymentTarget) {
                                    view.onShowSecretPopup(context, buyType, seriesIdx, episodeIdx, userGuid,
                                            orderTypeValue,
                                            "${orderResult.useCoinValue.freeCoinValue}",
                                            "${orderResult.useCoinValue.bonusCoinValue}",
                                            orderResult.useCoinValue.paidCoinValue)
                                } else {
                                    view.onOrderCompletion(buyType, seriesIdx, episodeIdx, userGuid,
                                            orderTypeValue,
                                            "${orderResult.useCoinValue.freeCoinValue}",
                                            "${orderResult.useCoinValue.bonusCoinValue}",
                                            orderResult.useCoinValue.paidCoinValue)
                                }
                            }
                        }
            }
            BuyType.TICKET_WAITFREE -> {
                order = bfRemoteDataSourceImpl.orderWaitFreeTicket(context, episodeIdx)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Unlike the COIN branch, the ticket branches report completion with
                            // only series and episode indices and then send a map log.
                            view.onOrderCompletion(buyType, seriesIdx, episodeIdx)
                            RxBase.updateContents(BFRxModel(RxBase.ContentType.SERIES_INFO))

                            //log
                            BFMapLog.sendMapLog(context, "spend_moa", "paid_contents", "$seriesIdx", "$episodeIdx")
                        }
            }
            BuyType.TICKET_SUBSCRIBE -> {
                order = bfRemoteDataSourceImpl.orderSubscribeTicket(context, orderType!!, episodeIdx)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            view.onOrderCompletion(buyType, seriesIdx, episodeIdx)
                            RxBase.updateContents(BFRxModel(RxBase.ContentType.SERIES_INFO))

                            //log
                            BFMapLog.sendMapLog(context, "spend_vou", "paid_contents", "$seriesIdx", "$episodeIdx")
                        }
            }
        }

        // When the caller supplies a non-null orderType, the BUY_EPISODE update goes out as soon
        // as the order request starts, without waiting for its response.
        orderType?.let {
            RxBase.updateContents(BFRxModel(RxBase.ContentType.BUY_EPISODE,
                    mapOf("seriesIdx" to seriesIdx, "orderType" to it)))
        }


        // Adding the order to subscriptions lets unsubscribe drop a pending order response.
        order?.let {
            subscriptions.add(it)
        }

    }

    /**
     * Chooses which endpoint order() calls and which view callback and log follow.
     */
    enum class BuyType {
        COIN, TICKET_WAITFREE, TICKET_SUBSCRIBE
    }
}
