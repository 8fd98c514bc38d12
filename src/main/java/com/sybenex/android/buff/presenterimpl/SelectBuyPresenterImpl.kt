/*
 * Supplies a selective-purchase screen for one series with series info, its episode list, the
 * user's coin balance and a pre-order check of chosen episodes. Each method calls
 * BFRemoteDataSourceImpl and observes the result on the main thread before calling the
 * SelectBuyView.View. All subscriptions share one CompositeDisposable cleared by unsubscribe.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.MultipleOrderEpisode
import com.sybenex.android.buff.model.vo.SelectBuyInfo
import com.sybenex.android.buff.presenter.SelectBuyPresenter
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SelectBuyView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction

class SelectBuyPresenterImpl(
    private val view: SelectBuyView.View
) : SelectBuyPresenter.Presenter {

    private val subscriptions by lazy {
        CompositeDisposable()
    }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * sortType, filterType and limit go only to the episode-list request; the series info request
     * needs just seriesIdx.
     */
    override fun loadData(context: Context, seriesIdx: Int, sortType: Int, filterType: Int, limit: Int) {
        val dataInfo =
            bfRemoteDataSourceImpl.getSelectBuyInfo(context, seriesIdx) // 시리즈 기본 정보
        val list =
            bfRemoteDataSourceImpl.getAllEpisodeList(context, seriesIdx, sortType, filterType, limit) // 회차 정보

        // zip waits until each source has emitted and pairs their items by position, so the view
        // gets nothing until both requests succeed; the pair is packed into a List<Any>, which is
        // why the subscriber casts each element back by index.
        val request = Observable.zip(dataInfo, list, BiFunction { t1: SelectBuyInfo, t2: MultipleOrderEpisode ->
            listOf(t1, t2)
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                view.showSelectBuyInfo(response[0] as SelectBuyInfo)
                // Series info is shown before the episode list, in that fixed order.
                view.showEpisodeList(response[1] as MultipleOrderEpisode)
            }
        subscriptions.add(request)
    }

    override fun getCoinBalance(context: Context) {
        val request = bfRemoteDataSourceImpl.getCoinBalance(context).observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                val coinCount = BFUtils.coinSum(response)
                // The view receives only the single count from BFUtils.coinSum, not the raw
                // balance response.
                view.onSubscribeCoinBalance(coinCount)
            }
        subscriptions.add(request)
    }

    /**
     * The result is passed on together with the same orderType and episodeIdxs used for the
     * request, so the view gets back the values it asked about.
     */
    override fun checkSelectBuyData(context: Context, orderType: Int, seriesIdx: Int, episodeIdxs: List<Int>) {
        val request =
            bfRemoteDataSourceImpl.orderMultipleCheck(context, orderType, seriesIdx, episodeIdxs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    view.onCheckSelectBuyData(response.multipleOrder, orderType, episodeIdxs)
                }
        subscriptions.add(request)
    }
}
