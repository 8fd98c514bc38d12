/*
 * Sends account-withdrawal requests, withdrawal cancellations and a paid coin balance query, and
 * reports each result to the view the presenter was built with. Each method subscribes to a call
 * on BFRemoteDataSourceImpl and observes its result on the Android main thread. It then calls the
 * view only if the view implements the matching SecessionView interface, so one presenter can
 * serve several screens. Every subscription is added to one shared CompositeDisposable, which
 * unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.PaidHaving
import com.sybenex.android.buff.presenter.SecessionPresenter
import com.sybenex.android.buff.view.SecessionView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SecessionPresenterImpl(
    private val view: MainContract.View
) : SecessionPresenter.Presenter {

    /**
     * Created on first use; clear disposes pending requests but keeps the container usable, so new
     * requests can be added after unsubscribe.
     */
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

    override fun getCoinAllPaidHaving(context: Context?) {
        val request =
            bfRemoteDataSourceImpl.getCoinAllPaidHaving(context).observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    val coin25_30 = (response.result as List<PaidHaving>?)?.let {
                        // Adds up balance.toInt() for every entry whose currencyId is "89", with
                        // all other entries adding 0, and a null result gives 0; e.g. two such
                        // entries with balances 3 and 4 give 7.
                        it.map { having -> if (having.currencyId == "89") having.balance.toInt() else 0 }
                            .sum()
                    } ?: 0

                    val coin15_25 = (response.result as List<PaidHaving>?)?.let {
                        it.map { having -> if (having.currencyId == "87") having.balance.toInt() else 0 }
                            .sum()
                    } ?: 0

                    // The arguments go in the order coin15_25, then coin25_30, the reverse of how
                    // they are computed above.
                    if (view is SecessionView.MainView) view.onCoinBalance(coin15_25, coin25_30)
                }
        subscriptions.add(request)
    }

    override fun secession(context: Context?) {
        val request = bfRemoteDataSourceImpl.secession(context).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // 탈퇴 신청 완료
                if (view is SecessionView.MainView) view.onSecessionCompleted()
            }, { error -> error.printStackTrace() })
        subscriptions.add(request)
    }

    override fun secessionCancel(context: Context?) {
        val request = bfRemoteDataSourceImpl.secessionCancel(context).observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                // 회원탈퇴 신청 취소
                if (view is SecessionView.CompletedView) view.onSecessionCancel()
                // Both checks run independently, so a view implementing both interfaces gets
                // onSecessionCancel twice.
                if (view is SecessionView.LoginBlockView) view.onSecessionCancel()
            }
        subscriptions.add(request)
    }
}
