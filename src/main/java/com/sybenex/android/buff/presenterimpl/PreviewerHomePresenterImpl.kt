/*
 * Requests the episodes of one series from BFRemoteDataSourceImpl and hands them to the view on
 * the main thread. The request's disposable is kept in a composite that unsubscribe clears, so a
 * late response does not reach the view.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.PreviewerHomePresenter
import com.sybenex.android.buff.view.PreviewerHomeView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PreviewerHomePresenterImpl(private val view: PreviewerHomeView.View) : PreviewerHomePresenter.Presenter {
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()

    }

    override fun unsubscribe() {
        super.unsubscribe()

        // Cancels any pending episode request, and the composite can still be reused afterwards.
        subscriptions.clear()
    }

    override fun getEpisodes(context: Context?, seriesIdx: Int?) {
        // seriesIdx must be non-null. The trailing arguments 2, 0 and 10 are fixed, so every call
        // asks for the same request shape.
        val disposable = bfRemoteDataSourceImpl
                .getEpisodes(context, seriesIdx!!, 2, 0, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.onSuccessEpisodes(it)
                }

        subscriptions.add(disposable)
    }
}
