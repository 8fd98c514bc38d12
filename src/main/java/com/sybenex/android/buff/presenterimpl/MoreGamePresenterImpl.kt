/*
 * Loads the game list and shows it. Only after that succeeds does it request the "game" banner and
 * show it. Both requests are observed on the main thread, and their errors are ignored by empty
 * handlers.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.presenter.MoreGamePresenter
import com.sybenex.android.buff.view.MoreGameView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MoreGamePresenterImpl(private val view: MoreGameView.View) :
  MoreGamePresenter.Presenter {
  private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
  private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

  /**
   * A null context throws at the !! before either request starts.
   */
  override fun loadData(context: Context?) {
    val subscription =
      bfRemoteDataSourceImpl.getGameList(context!!)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ list ->
          view.showGameList(list)

          // The banner request is nested in the list's success handler, so a failed list load also
          // skips the banner. Its subscription joins the same container, so unsubscribe stops
          // whichever stage is still pending.
          val subscription =
            bfRemoteDataSourceImpl.getBanners(context, "game")
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ response ->
                val banner: Banner? = response.result as Banner?
                if (banner != null) {
                  view.onLoadBanner(banner)
                }
              }, { })
          subscriptions.add(subscription)
        }, { })
    subscriptions.add(subscription)
  }

  override fun unsubscribe() {
    super.unsubscribe()
    // Disposes both the list request and any nested banner request.
    subscriptions.clear()
  }

}
