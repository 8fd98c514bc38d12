/*
 * Fetches a preview for a series episode and sends a pin request for a series, delivering each
 * response to the view on the main thread. Both requests are tracked in one CompositeDisposable.
 * unsubscribe clears it, which cancels whatever is still pending while leaving the presenter able
 * to issue new requests.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.PreviewerPresenter
import com.sybenex.android.buff.view.PreviewerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PreviewerPresenterImpl(private val view: PreviewerView.View) : PreviewerPresenter.Presenter {
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()

        // Cancels both kinds of pending request at once.
        subscriptions.clear()
    }

    override fun getPreview(context: Context?, seriesIdx: Int?, episodeIdx: Int?) {
        // seriesIdx must be non-null, while episodeIdx is passed through as given, null included.
        val disposable = bfRemoteDataSourceImpl
                .getPreview(context, seriesIdx!!, episodeIdx)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The emitted preview is asserted non-null before it reaches the view, so a
                    // null item throws inside this consumer.
                    view.setContents(it!!)
                }

        subscriptions.add(disposable)
    }

    override fun setSeriesPin(context: Context?, seriesIdx: Int?) {
        // Both context and seriesIdx must be non-null, or the call throws before any request is
        // made.
        val disposable = bfRemoteDataSourceImpl
                .setSeriesPin(context!!, seriesIdx!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The view receives the server's pin response as it is, without any local
                    // state being changed here.
                    view.setPostPin(it)
                }

        subscriptions.add(disposable)
    }
}
