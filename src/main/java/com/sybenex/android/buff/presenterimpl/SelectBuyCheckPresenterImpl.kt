/*
 * Checks and then places an order for several episodes of a series at once. Both steps call
 * BFRemoteDataSourceImpl with the same orderType, seriesIdx and episodeIdxs and observe the result
 * on the main thread. They hand the outcome to a SelectBuyCheckView.View. Requests are kept in a
 * CompositeDisposable that unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.SelectBuyCheckPresenter
import com.sybenex.android.buff.view.SelectBuyCheckView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SelectBuyCheckPresenterImpl(
    private val view: SelectBuyCheckView.View
) : SelectBuyCheckPresenter.Presenter {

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
     * Only response.multipleOrder reaches the view; the rest of the check response is dropped.
     */
    override fun loadData(context: Context, orderType: Int, seriesIdx: Int, episodeIdxs: List<Int>) {
        val request =
            bfRemoteDataSourceImpl.orderMultipleCheck(context, orderType, seriesIdx, episodeIdxs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    view.onLoadData(response.multipleOrder)
                }
        subscriptions.add(request)
    }

    override fun orderMultiple(
        context: Context,
        orderType: Int,
        seriesIdx: Int,
        episodeIdxs: List<Int>,
        orderCoinValue: Int
    ) {
        // On success the view gets the smallest index in episodeIdxs, e.g. [12, 5, 9] yields 5;
        // sorted() builds a new list, so the caller's order is untouched, and episodeIdxs must not
        // be empty because first() throws on an empty list.
        val request =
            bfRemoteDataSourceImpl.orderMultiple(context, orderType, seriesIdx, episodeIdxs, orderCoinValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    view.onOrderCompletion(episodeIdxs.sorted().first())
                }
        subscriptions.add(request)
    }
}
