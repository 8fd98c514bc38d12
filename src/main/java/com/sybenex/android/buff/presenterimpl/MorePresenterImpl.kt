/*
 * Requests the "showMore" banner and, on the main thread, passes it to the view when the response
 * carries a non-null result. The subscription is kept until unsubscribe clears it.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.presenter.MorePresenter
import com.sybenex.android.buff.view.MoreView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MorePresenterImpl(private val view: MoreView.View) : MorePresenter.Presenter {
  private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()
  private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
  override fun requestMoreBanners(context: Context?) {
    val subscription =
      bfRemoteDataSourceImpl.getBanners(context, "showMore")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { responseT ->
          val banner: Banner? = responseT.result as Banner?
          if (banner != null) {
            view.onBanners(banner)
          }
        }
    subscriptions.add(subscription)
  }

  override fun unsubscribe() {
    super.unsubscribe()
    // Clearing after the interface's unsubscribe disposes a pending banner request, so onBanners
    // cannot fire after teardown.
    subscriptions.clear()
  }
}
