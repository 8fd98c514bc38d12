/*
 * Loads the main banner and the serial listing from the remote data source and delivers them to
 * the view on the main thread. Both calls force-unwrap the context. Their Disposables go into a
 * shared CompositeDisposable that unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.RecommendPresenter
import com.sybenex.android.buff.view.RecommendView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RecommendPresenterImpl(
    private val view: RecommendView.View
) : RecommendPresenter.Presenter {

    override fun subscribe() {
        super.subscribe()
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear() leaves the composite reusable for later requests.
        subscriptions.clear()
    }

    private val subscriptions by lazy { CompositeDisposable() }
    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun getMain(context: Context?) {
        val disposable = bfRemoteDataSourceImpl.getMain(context!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.showMainBanner(banner = it?.mainBanner!!)
            }
        subscriptions.add(disposable)
    }

    override fun getSerial(context: Context?) {
        val disposable = bfRemoteDataSourceImpl.getSerial(context!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val contents = it!!.contents
                // Only today's entries are handed to the view
                for (index in 0..contents.size - 1) {
                    if (contents[index].isToday!!) {
                        // setContents is called once for each matching entry rather than once with
                        // a filtered list. For isToday values [false, true, true] the view gets
                        // two calls, in list order. An empty list gives the range 0..-1 and no
                        // calls.
                        view.setContents(serials = contents[index])
                    }
                }
            }
        subscriptions.add(disposable)
    }
}
