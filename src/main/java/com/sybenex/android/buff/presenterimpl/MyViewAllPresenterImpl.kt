/*
 * Fetches three paged lists (reads, pins and buys) from BFRemoteDataSourceImpl and hands each
 * result to the view on the Android main thread. Each request's Disposable goes into one shared
 * CompositeDisposable, so unsubscribe cancels every pending request and no late result reaches the
 * view. For pins and buys the offset picks the view callback: a first page replaces the list and
 * later pages are appended.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.MyViewAllPresenter
import com.sybenex.android.buff.view.MyViewAllView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class MyViewAllPresenterImpl(private val view: MyViewAllView.View) : MyViewAllPresenter.Presenter {
    /**
     * Built only on first access. Because unsubscribe calls clear() rather than dispose(), the
     * container stays usable and requests made afterwards are still tracked.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * When this is set, getMyPins takes it out of subscriptions, and CompositeDisposable.remove
     * also disposes it, before it starts a new pin request.
     */
    private var updateSubscribe: Disposable? = null

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()

        subscriptions.clear()
    }

    override fun getMyReads(context: Context?, offset: Int, limit: Int) {
        val disposable = bfRemoteDataSourceImpl
                .getMyReads(context, -1, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.onMyReads(it)
                }

        // Tracked so that unsubscribe can cancel this request.
        subscriptions.add(disposable)
    }

    override fun getMyPins(context: Context?, offset: Int, limit: Int) {
        updateSubscribe?.run {
            subscriptions.remove(this)
            updateSubscribe = null
        }

        val disposable = bfRemoteDataSourceImpl
                .getMyPins(context, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // With offset 0 and limit 20, onMyPins gets the first 20 items; a later call
                    // with offset 20 goes to addPageMyPins instead. A negative offset reaches
                    // neither callback.
                    if (offset == 0) {
                        view.onMyPins(it)

                    } else if (offset > 0) {
                        view.addPageMyPins(it)
                    }
                }

        subscriptions.add(disposable)
    }

    override fun getMyBuys(context: Context?, offset: Int, limit: Int) {
        val disposable = bfRemoteDataSourceImpl
                .getMyBuys(context, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Uses the same page rule as pins: offset 0 replaces the list, a positive
                    // offset appends, and a negative offset is ignored.
                    if (offset == 0) {
                        view.onMyBuys(it)

                    } else if (offset > 0) {
                        view.addPageMyBuys(it)
                    }
                }

        subscriptions.add(disposable)
    }
}
