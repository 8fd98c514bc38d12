/*
 * Loads the details for one payment index and passes them to the view on the main thread, tracking
 * the request in a CompositeDisposable that unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.OrderMultiple
import com.sybenex.android.buff.presenter.MyOrderMultipleHistoryPresenter
import com.sybenex.android.buff.view.MyOrderMultipleHistoryView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MyOrderMultipleHistoryPresenterImpl(private val view: MyOrderMultipleHistoryView.View) : MyOrderMultipleHistoryPresenter.Presenter {

    private val subscriptions by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Disposes in-flight requests so that no callback reaches a view that has gone away.
        subscriptions.clear()
    }

    override fun getOrderMultipleInfo(context: Context, paymentIdx: Int) {
        val disposable = bfRemoteDataSourceImpl.getOrderMultipleInfo(context, paymentIdx)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The response's result must be an OrderMultiple; any other type fails this cast.
                view.onOrderMultipleInfo(it.result as OrderMultiple)
            }
        subscriptions.add(disposable)
    }
}
