/*
 * Fetches one page of events from the remote data source and hands the list to the view on the
 * main thread. A failed request is logged and the view is not called. Each request is kept in a
 * CompositeDisposable until unsubscribe clears it.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import android.util.Log

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.MoreEventPresenter
import com.sybenex.android.buff.view.MoreEventView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MoreEventPresenterImpl(private val view: MoreEventView.View) :
  MoreEventPresenter.Presenter {
  private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
  private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

  /**
   * A null context throws at the !! before any request starts. The offset and limit are passed
   * through unchanged, so paging is driven entirely by the caller.
   */
  override fun loadData(context: Context?, offset: Int, limit: Int) {
    val subscription =
        bfRemoteDataSourceImpl.getEvents(context!!, 1, offset, limit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
              view.onEventList(list)
            }, { error ->
              Log.e("MoreEventPresenterImpl", "Failed to load events", error)
            })
    subscriptions.add(subscription)
  }

  override fun unsubscribe() {
    // The interface's own unsubscribe runs first, then pending requests are disposed so
    // onEventList cannot fire afterwards.
    super.unsubscribe()
    subscriptions.clear()
  }

}
