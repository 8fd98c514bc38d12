/*
 * Presenter for the base activity: it loads app info, stores it in BFUtils, and tells the view
 * when the info carries a service check. The subscription is held in a CompositeDisposable that
 * unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.presenter.BaseActivityPresenter
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.BaseActivityView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlinx.coroutines.Job

class BaseActivityPresenterImpl (
    private val view: BaseActivityView.View
) : BaseActivityPresenter.Presenter {
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    private var job: Job? = null

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    override fun unsubscribe() {
        super.unsubscribe()
        job?.cancel()
        subscriptions.clear()
    }

    override fun getAppInfo(context: Context) {
        val subscription = bfRemoteDataSourceImpl.getInfoApp(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                info.result?.run {
                    // The result is stored before the service check is examined, so the shared
                    // info is set even when the check screen is shown.
                    BFUtils.setInfo(this)
                }

                // Any non-null serviceCheck value shows the check, whatever it contains.
                info.result?.serviceCheck?.run {
                    view.onShowServiceCheck()
                }
            }

        subscriptions.add(subscription)
    }

}
