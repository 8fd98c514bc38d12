/*
 * Drives the "my" tab screen by fetching user, ticket, coin, series and banner data and handing
 * each result to the view on the Android main thread. RxJava streams from the remote data source
 * and BFUtils are collected in one CompositeDisposable, while the coin-info request runs as a
 * coroutine held in a single Job. loadMyLoginInfoData is the entry point: once user info arrives,
 * it starts the ticket, coin balance, series and coin-info requests. getMySeries also keeps one
 * live subscription to series-pin change events, so pins refresh when they change elsewhere.
 * unsubscribe cancels the job and clears every collected subscription.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.vo.CoinInfo
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.presenter.MyTabPresenter
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MyTabView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyTabPresenterImpl(private val view: MyTabView.View) : MyTabPresenter.Presenter {
    /**
     * Holds the running coin-info coroutine, so a new request cancels the previous one and
     * unsubscribe can stop it.
     */
    private var job: Job? = null
    /**
     * Kept apart from the composite so a repeated getMySeries call can find and drop the old pin
     * listener instead of stacking another one.
     */
    private var pinSubscribe: Disposable? = null
    private val bfRemoteDataSourceImpl by lazy { BFRemoteDataSourceImpl() }
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    override fun subscribe() {
        super.subscribe()
    }

    override fun getCoinInfo(context: Context?) {
        // A null context skips the call. The call is also skipped for the rest of the process once
        // a response shows the user is not a first-payment target, because that sets
        // BFUtils.isCheckedFirstPaymentAPI.
        if(context != null && !BFUtils.isCheckedFirstPaymentAPI) {
            job?.cancel()
            // The coroutine runs on Dispatchers.Main, so view.onCoinInfo is already on the UI
            // thread. A non-success result is dropped and the view is not notified.
            job = CoroutineScope(Dispatchers.Main).launch {
                var tempCoinInfoRpsonese = bfRemoteDataSourceImpl.getCoinInfoCoroutine(context)

                if (tempCoinInfoRpsonese is Result.Success) {

                    // A null result or a null flag counts as false, which then marks the check as
                    // done.
                    BFUtils.isFirstPayment = (tempCoinInfoRpsonese.data as BFResponse<CoinInfo>).result?.isFirstPayment == true

                    if(!BFUtils.isFirstPayment) { // 첫 결제 대상이 아니면 이후 API 호출 생략
                        BFUtils.isCheckedFirstPaymentAPI = true
                    }

                    view.onCoinInfo()
                }
            }
        }
    }

    override fun loadMyLoginInfoData(context: Context?) {
        if (context != null) {
            subscriptions.add(
                BFUtils.getUserInfo(context, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { userInfo ->
                        view.onSetUserInfo(userInfo)
                        // These four requests start only after user info is delivered, and they
                        // run again on every emission of the user-info stream.
                        getMyTicketInfo(context)
                        getCoinBalance(context)
                        getMySeries(context)
                        getCoinInfo(context)
                    }
            )
        }
    }

    override fun getUserInfo(context: Context?) {
        if (context != null) {
            subscriptions.add(
                BFUtils.getUserInfo(context, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { userInfo ->
                        view.onSetUserInfo(userInfo)
                    }
            )
        }
    }

    /**
     * Unlike the user-info methods, this one passes a possibly null context straight to the data
     * source.
     */
    override fun getMyTicketInfo(context: Context?) {
        subscriptions.add(
            bfRemoteDataSourceImpl.getTicketSubscribeInfo(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bfResponse ->
                    view.onMyTicketInfo(bfResponse)
                }
        )
    }

    /**
     * Reads the local table on the calling thread and requires a non-null context because of the
     * !! below.
     */
    override fun getLocalMyReads(context: Context?) {
        // 로컬 DB에 저장된 TabAll 데이터 조회
        val tabAllList = BFDatabase.getInstance(context!!).myReadDao().getTabAllList()

        // An empty table returns an empty list at once and makes no network request.
        if(tabAllList.isEmpty()) {
            view.setLocalMyReads(listOf())
            return
        }

        // The remote call is made only to learn each series' isTodayUpdate flag. Every other field
        // comes from the local rows.
        subscriptions.add(
            bfRemoteDataSourceImpl.getSimpleSeriesInfoList(context, tabAllList.map { it.seriesIdx })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    val localMyReads = tabAllList.map {
                        // Builds one entry per local row, in table order. The title must be
                        // non-null, a missing cover becomes an empty string, the read time is set
                        // to now, and a series missing from the response gets isTodayUpdate false.
                        MySeries.Read(
                            it.seriesIdx,
                            it.title!!,
                            it.coverImgPath ?: "",
                            null,
                            EnumType(it.seriesType, ""),
                            null,
                            System.currentTimeMillis().toString(),
                            null,
                            if(it.isOriginal == true) {
                                // A row with isOriginal true gets a one-item tag list; a false or
                                // null value gives null.
                                listOf(EnumType(100005, "오리지널"))
                            } else {
                                null
                            },
                            it.isWaitFree ?: false,
                            (list.firstOrNull { md -> md.seriesIdx == it.seriesIdx })?.isTodayUpdate ?: false,
                        )
                    }

                    view.setLocalMyReads(localMyReads)
                }
        )
    }

    override fun getMySeries(context: Context?) {
        // CompositeDisposable.remove also disposes the old pin listener, so after this call
        // exactly one listener exists.
        pinSubscribe?.let {
            subscriptions.remove(it)
            pinSubscribe = null
        }

        subscriptions.add(
            bfRemoteDataSourceImpl.getMySeries(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bfResponse ->
                    view.onSetMySeries(bfResponse)
                    // One response feeds four view callbacks; buys, pins and reads may each be
                    // passed as null.
                    view.onSetMyBuys(bfResponse.result?.buys)
                    view.onSetMyPins(bfResponse.result?.pins)
                    view.onSetMyReads(bfResponse.result?.reads)
                }
        )

        pinSubscribe = RxBase.subscribeChangedContents()
            .filter { it.type == RxBase.ContentType.SERIES_PIN }
            .flatMap {
                // Each SERIES_PIN event triggers a full getMySeries request, but only its pins
                // reach the view. Because flatMap is used, overlapping requests all deliver their
                // results.
                bfRemoteDataSourceImpl.getMySeries(context) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A response without pins leaves the pins currently shown unchanged.
                it.result?.pins?.let {pins ->
                    view.onSetMyPins(pins)
                }
            }

        pinSubscribe?.let { subscriptions.add(it) }
    }

    /**
     * BFUtils.coinSum reduces the balance response to the single value the view displays.
     */
    override fun getCoinBalance(context: Context?) {
        subscriptions.add(
            bfRemoteDataSourceImpl.getCoinBalance(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { coinBalance ->
                    view.onSubscribeCoinBalance(
                        BFUtils.coinSum(coinBalance)
                    )
                }
        )
    }

    override fun getGuestBanner(context: Context?) {
        subscriptions.add(
            bfRemoteDataSourceImpl.getBanners(context, "my")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A banner response with a null result sends nothing to the view.
                    it.result?.let { banner ->
                        view.onLoadGuestBanner(banner)
                    }
                }
        )
    }

    override fun unsubscribe() {
        super.unsubscribe()
        job?.cancel()
        // clear disposes every stream, including the pin listener, but keeps the composite open so
        // later calls can add to it again.
        subscriptions.clear()
    }
}
