/*
 * Loads the contents of one episode of a series from BFRemoteDataSourceImpl and passes them to the
 * view on the main thread. The request is tracked in a CompositeDisposable, so unsubscribe stops
 * delivery to a view that is going away. context, seriesIdx and episodeIdx are all
 * force-unwrapped. A null for any of them throws NullPointerException before a request is made.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.PreviewerFragmentHomePresenter
import com.sybenex.android.buff.view.PreviewerFragmentHomeView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PreviewerFragmentHomePresenterImpl(private val view: PreviewerFragmentHomeView.View) : PreviewerFragmentHomePresenter.Presenter {
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()

        // clear() cancels in-flight requests but keeps the composite usable for later getContents
        // calls.
        subscriptions.clear()
    }

    override fun getContents(context: Context?, seriesIdx: Int?, episodeIdx: Int?) {
        val disposable = bfRemoteDataSourceImpl
                .getContents(context!!, seriesIdx!!, episodeIdx!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.setContents(it)
                }

        subscriptions.add(disposable)
    }
}
