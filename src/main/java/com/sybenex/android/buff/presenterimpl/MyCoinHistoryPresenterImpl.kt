/*
 * Fetches a user's coin balance and several coin histories from the remote data source, and hands
 * each result to the view on the main thread. The constructor's view is cast, on each call, to the
 * MyCoinHistoryView sub-interface that the call reports to, so a screen must implement the
 * interfaces for the methods it invokes. Every request's disposable joins one shared
 * CompositeDisposable, which unsubscribe clears. Failures are only printed, so the view gets no
 * callback for them.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.MyCoinHistoryPresenter
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MyCoinHistoryView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MyCoinHistoryPresenterImpl(private val view: MainContract.View) : MyCoinHistoryPresenter.Presenter {

    /**
     * Created on first use; clear() in unsubscribe disposes pending requests but leaves the
     * container usable, so requests made later are still tracked.
     */
    private val subscriptions by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        subscriptions.clear()
    }

    /**
     * 코인 잔액 가져오기
     */
    override fun getCoinBalance(context: Context) {
        // Sorts the returned balances by currencyId into three group totals and reports each one
        // separately, then reports the overall total from BFUtils.coinSum. For entries with id 85
        // balance 100, id 86 balance 20 and id 92 balance 5, the three groups give 100, 20 and 5.
        val disposable = bfRemoteDataSourceImpl.getCoinBalance(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 유료 코인 합산
                val paymentCoins = it
                    .map {
                        // Ids outside this group map to 0, so each entry counts toward at most one
                        // of the three totals, and an empty list gives 0 for all of them.
                        when (it.currencyId) {
                            "85", "87", "89" -> {
                                it.balance.toInt()
                            }
                            else -> 0
                        }
                    }
                    .sum()
                (view as MyCoinHistoryView.View).onPaymentCoinBalance(paymentCoins)

                // 이벤트 코인 합산
                val eventCoins = it
                    .map {
                        when (it.currencyId) {
                            "86", "88", "90" -> {
                                it.balance.toInt()
                            }
                            else -> 0
                        }
                    }
                    .sum()
                (view as MyCoinHistoryView.View).onEventCoinBalance(eventCoins)

                // 보너스 코인 합산
                val bonusCoins = it
                    .map {
                        when (it.currencyId) {
                            "92", "93", "94" -> {
                                it.balance.toInt()
                            }
                            else -> 0
                        }
                    }
                    .sum()
                (view as MyCoinHistoryView.View).onBonusCoinBalance(bonusCoins)

                // 총합산
                (view as MyCoinHistoryView.View).onCoinBalance(BFUtils.coinSum(it))
            }, { it.printStackTrace() })
        // Kept so that unsubscribe can cancel the request if the screen goes away before the
        // response arrives.
        subscriptions.add(disposable)
    }

    /**
     * 코인 지급(충전) 내역
     */
    override fun getGiveHistory(context: Context, offset: Int, limit: Int) {
        val disposable = bfRemoteDataSourceImpl.getGiveHistory(context, offset, limit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Offset 1 marks the first page and replaces the list, larger offsets append to
                // it, and an offset below 1 updates nothing.
                if (offset == 1) {
                    (view as MyCoinHistoryView.GiveView).onCoinGive(it)
                } else if (offset > 1) {
                    (view as MyCoinHistoryView.GiveView).addOnCoinGive(it)
                }
            }, { it.printStackTrace() })
        subscriptions.add(disposable)
    }

    /**
     * 구매 내역
     */
    override fun getUsedHistory(context: Context, offset: Int, limit: Int) {
        // Unlike the give and charge histories, paging here starts at offset 0: 0 replaces the
        // list, positive offsets append, and negative offsets update nothing.
        val disposable = bfRemoteDataSourceImpl.getUsedHistory(context, offset, limit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 최초
                if (offset == 0) {
                    (view as MyCoinHistoryView.UsedView).onCoinUsed(it)
                } else if (offset > 0) {
                    (view as MyCoinHistoryView.UsedView).addOnCoinUsed(it)
                }
            }, { it.printStackTrace() })
        subscriptions.add(disposable)
    }

    /**
     * 충전 내역
     */
    override fun getChargedHistory(context: Context, offset: Int, limit: Int) {
        val disposable = bfRemoteDataSourceImpl.getChargedHistory(context, offset, limit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Same paging rule as getGiveHistory: 1 replaces the list and anything above 1
                // appends.
                if (offset == 1) {
                    (view as MyCoinHistoryView.ChargedView).onCoinCharged(it)
                } else if (offset > 1) {
                    (view as MyCoinHistoryView.ChargedView).addOnCoinCharged(it)
                }
            }, { it.printStackTrace() })
        subscriptions.add(disposable)
    }

    /**
     * 환불 내역
     */
    override fun getRefundHistory(context: Context) {
        // Not paged; the whole refund list goes to the view in one callback.
        val disposable = bfRemoteDataSourceImpl.getRefundHistory(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (view as MyCoinHistoryView.RefundView).onRefundList(it)
            }, { it.printStackTrace() })
        subscriptions.add(disposable)
    }
}
